package mivetra.sound;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/** A fresh app for each test, the content server stand-in, and waiting on the main looper. */
public final class TestSupport {

  /** Drops the preferences of an earlier test's app; serves the data file on the app's port. */
  public static ContentServer startServer(String dataFile) throws IOException {
    AppPreferences.sInstance = null;
    Context context = RuntimeEnvironment.getApplication();
    int port = Uri.parse(context.getString(R.string.api_endpoint)).getPort();
    return new ContentServer(port, dataFile).start();
  }

  /** Runs the main looper, where the server's answers arrive, until done (5 seconds at most). */
  public static void waitFor(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(done.getAsBoolean());
  }
}
