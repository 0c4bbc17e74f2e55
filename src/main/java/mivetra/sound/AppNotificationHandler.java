/*
 * Reacts to a tapped push notification: only the action button with id "id0" counts, and it sets
 * the rate-push flag before opening the rate_url link filled in with this app's package name.
 */
package mivetra.sound;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

public class AppNotificationHandler implements OneSignal.NotificationOpenedHandler {

  private final Application application;

  public AppNotificationHandler(Application application) {
    this.application = application;
  }

  @Override
  public void notificationOpened(OSNotificationOpenResult result) {
    try {
      if (result.action.actionID.equals("id0")) {
        AppPreferences.getInstance(application).setRatePush(true);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW,
            Uri.parse(String.format(application.getString(R.string.rate_url),
                application.getPackageName())));
        // Required because the activity is started from an Application context, not an Activity.
        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(goToMarket);
      }
    } catch (NullPointerException e) {
      e.printStackTrace();
    }

  }
}
