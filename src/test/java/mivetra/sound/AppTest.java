/*
 * Checks the app as the platform starts it under Robolectric: the manifest's Application and
 * launcher, and how notification opens delivered through OneSignal change preferences and start
 * activities. Each test clears the preferences singleton first so flags from an earlier test do
 * not carry over.
 */
package mivetra.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.crashlytics.android.Crashlytics;
import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.fabric.sdk.android.Fabric;
import mivetra.sound.presentation.videolist.VideoListActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void forgetEarlierPreferences() {
    AppPreferences.sInstance = null;
  }

  @Test
  public void startBuildsDependenciesAndLaunchesTheList() {
    assertTrue(app instanceof SoundApplication);
    // The app's start-up must have registered the Crashlytics kit with Fabric.
    assertNotNull(Fabric.getKit(Crashlytics.class));
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(VideoListActivity.class.getName(), launch.getComponent().getClassName());
  }

  @Test
  public void rateActionStoresFlagAndOpensStorePage() throws Exception {
    open("id0");
    assertTrue(AppPreferences.getInstance(app).getRatePush());
    Intent intent = shadowOf(app).getNextStartedActivity();
    assertEquals("market://details?id=mivetra.sound", intent.getDataString());
    // The flags are NEW_TASK alone, which starting an activity from the application context rather
    // than an activity requires.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
  }

  @Test
  public void otherActionsOpenNothing() throws Exception {
    open("id1");
    open(null);
    assertFalse(AppPreferences.getInstance(app).getRatePush());
    // OneSignal itself brings the app to the front; nothing else starts.
    Intent intent;
    // Drains every intent started during both opens.
    while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
      assertEquals(Intent.ACTION_MAIN, intent.getAction());
    }
  }

  /** Opens a notification through OneSignal, which hands it to the app's handler. */
  private void open(String action) throws Exception {
    // The payload nests its custom part as a JSON string holding the notification id n1, which is
    // passed again as the last argument.
    JSONObject data = new JSONObject().put("custom", new JSONObject().put("i", "n1").toString());
    if (action != null) {
      data.put("actionId", action);
    }
    OneSignal.handleNotificationOpen(app, new JSONArray().put(data), false, "n1");
    // Runs work posted to the main looper so the handler's effects are in place before the
    // asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
