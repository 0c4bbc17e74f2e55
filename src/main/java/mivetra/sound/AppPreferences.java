/*
 * Keeps three persisted flags in the default SharedPreferences behind one shared instance: cookies
 * seen, rate push and rate done. Setters write with commit, which blocks until written, and
 * getters return false for unwritten keys.
 */
package mivetra.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {
  protected static AppPreferences sInstance;
  protected SharedPreferences mSharedPreferences;
  private final String APP_COOKIES_STATUS = "app_cookies_status";
  private final String APP_RATE_PUSH = "app_rate_push";
  private final String APP_RATE_DONE = "app_rate_done";

  protected AppPreferences(Context context) {
    mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
  }

  /**
   * Lazy singleton: only the first caller's context is used, and later calls return that instance
   * regardless of the context they pass.
   */
  public static AppPreferences getInstance(Context context) {
    if (sInstance == null) {
      sInstance = new AppPreferences(context);
    }
    return sInstance;
  }

  public void setCookiesSeen() {
    mSharedPreferences.edit().putBoolean(APP_COOKIES_STATUS, true).commit();
  }

  public boolean getCookiesSeen() {
    return mSharedPreferences.getBoolean(APP_COOKIES_STATUS,
        false);
  }

  /**
   * Unlike the other two flags, this one can also be cleared by passing false.
   */
  public void setRatePush(boolean state) {
    mSharedPreferences.edit().putBoolean(APP_RATE_PUSH, state).commit();
  }

  public boolean getRatePush() {
    return mSharedPreferences.getBoolean(APP_RATE_PUSH, false);
  }

  public void setRateDone() {
    mSharedPreferences.edit().putBoolean(APP_RATE_DONE, true).commit();
  }

  public boolean getRateDone() {
    return mSharedPreferences.getBoolean(APP_RATE_DONE, false);
  }

}
