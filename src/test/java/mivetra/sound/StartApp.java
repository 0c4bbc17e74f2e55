package mivetra.sound;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import contentserver.ContentServer;

/**
 * Starts the app as its users do, not part of the test run: the content server stand-in on the
 * app's port, then the launcher activity. Prints what the screen shows once the list has loaded.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  @Test
  public void start() throws Exception {
    ContentServer server = TestSupport.startServer("stubs/content.json");
    Application app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    final Activity activity = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
        .setup().get();
    final RecyclerView list = activity.findViewById(R.id.recycler_videos);
    final int snackbar = android.support.design.R.id.snackbar_text;
    TestSupport.waitFor(() -> list.getChildCount() > 0 || activity.findViewById(snackbar) != null);

    System.out.println("List:");
    for (int i = 0; i < list.getChildCount(); i++) {
      System.out.println("  " + ((TextView) list.getChildAt(i)).getText());
    }
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("Dialog: " + ((TextView) dialog.findViewById(R.id.message)).getText());
    }
    if (activity.findViewById(snackbar) != null) {
      System.out.println("Message: " + ((TextView) activity.findViewById(snackbar)).getText());
    }
    server.stop();
  }
}
