/*
 * Initializes crash reporting and push notifications as soon as it is constructed with the
 * Application, and registers AppNotificationHandler to act on opened notifications.
 */
package mivetra.sound;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.onesignal.OneSignal;

import io.fabric.sdk.android.Fabric;

public class AppDependencies {

  public AppDependencies(Application application) {
    initializeSDKInApplication(application);
  }

  private void initializeSDKInApplication(Application application) {
    Fabric.with(application, new Crashlytics());
    OneSignal.startInit(application)
        .setNotificationOpenedHandler(new AppNotificationHandler(application))
        .init();
  }
}
