/*
 * Reacts to opened push notifications, and only to the action whose id is "id0". For that action
 * it marks in the shared preferences that the rate prompt came from a push. It then opens a view
 * intent whose address is the rate_url format string filled with this app's package name.
 */
package dravaren.popularandtrendingmusic;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

public class AppNotificationHandler implements OneSignal.NotificationOpenedHandler
{
    private final Application application;

    public AppNotificationHandler(Application application)
    {
        this.application = application;
    }
    /**
     * Listens in when a notification has been opened.
     * @param result The result of the notification opened.
     */
    @Override
    public void notificationOpened(OSNotificationOpenResult result)
    {
        try
        {
            // If result.action or its actionID is null, the NullPointerException is caught below
            // and only printed, so nothing is stored or opened.
            if (result.action.actionID.equals("id0"))
            {
                // The flag is committed before the activity starts, so it is recorded even if the
                // launch itself fails.
                AppPreferences.getInstance(application).setRatePush(true);
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(String.format(application.getString(R.string.rate_url),
                                application.getPackageName())));
                // Starting an activity from an Application context, which is not an Activity,
                // requires FLAG_ACTIVITY_NEW_TASK; without it Android throws at startActivity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                application.startActivity(intent);
            }
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
