/*
 * Sets up crash reporting and push notifications for the given Application, all inside the
 * constructor. Fabric is started with Crashlytics first. OneSignal is then initialized with a
 * handler that reacts when the user opens a notification.
 */
package dravaren.popularandtrendingmusic;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.onesignal.OneSignal;

import io.fabric.sdk.android.Fabric;

public class AppDependencies
{
    public AppDependencies(Application application)
    {
        initializeSDKInApplication(application);
    }

    private void initializeSDKInApplication(Application application)
    {
        // Initialize Fabric for Crashlytics
        Fabric.with(application, new Crashlytics());
        // Initialize One Signal
        OneSignal.startInit(application)
                .setNotificationOpenedHandler(new AppNotificationHandler(application))
                .init();
    }
}
