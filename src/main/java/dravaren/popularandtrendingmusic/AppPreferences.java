/*
 * Keeps three boolean flags in the default shared preferences, stored under the keys held in the
 * string fields. A single lazily created instance gives access to them. Every setter commits
 * synchronously, and every getter returns false while its key is unset.
 */
package dravaren.popularandtrendingmusic;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {
    protected static AppPreferences sInstance;
    /**
     * Default shared preferences instance.
     */
    protected SharedPreferences mSharedPreferences;
    /**
     * Shared preferences key.
     */
    private final String APP_COOKIES_STATUS = "app_cookies_status";
    private final String APP_RATE_PUSH = "app_rate_push";
    private final String APP_RATE_DONE = "app_rate_done";

    protected AppPreferences(Context context)
    {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The context of the first call builds the instance; contexts passed on later calls are
     * ignored.
     */
    public static AppPreferences getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppPreferences(context);
        }
        return sInstance;
    }

    public void setCookiesSeen()
    {
        // commit() writes before returning, so a read straight after sees true. Of the three
        // setters, only setRatePush can ever store false.
        mSharedPreferences.edit().putBoolean(APP_COOKIES_STATUS, true).commit();
    }

    public boolean getCookiesSeen()
    {
        return mSharedPreferences.getBoolean(APP_COOKIES_STATUS, false);
    }

    public void setRatePush(boolean isRate)
    {
        mSharedPreferences.edit().putBoolean(APP_RATE_PUSH, isRate).commit();
    }

    public boolean getRatePush()
    {
        return mSharedPreferences.getBoolean(APP_RATE_PUSH, false);
    }

    public void setRateDone()
    {
        mSharedPreferences.edit().putBoolean(APP_RATE_DONE, true).commit();
    }

    public boolean getRateDone()
    {
        return mSharedPreferences.getBoolean(APP_RATE_DONE, false);
    }
}
