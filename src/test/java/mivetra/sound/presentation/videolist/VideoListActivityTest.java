/*
 * Launches the real list screen against a ContentServer and checks what the user sees and what
 * starts next: the rows, the error and retry path, the privacy and rate dialogs, the promoted
 * link, the banner and back. Starting the server before each test also clears the stored
 * preferences, so every test begins with the privacy dialog unseen.
 */
package mivetra.sound.presentation.videolist;

import static mivetra.sound.TestSupport.startServer;
import static mivetra.sound.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import contentserver.ContentServer;
import mivetra.sound.AppPreferences;
import mivetra.sound.R;
import mivetra.sound.domain.model.Video;
import mivetra.sound.presentation.videoplayer.VideoPlayerActivity;
import mivetra.sound.util.widget.PrivacyPolicyDialog;
import mivetra.sound.util.widget.RateUsDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {
  /**
   * Title the served configuration gives its promoted app.
   */
  private static final String PROMOTED = "Popular and Trending Music";
  private ContentServer server;
  private VideoListActivity activity;
  private RecyclerView list;

  @Before
  public void serve() throws Exception {
    server = startServer("stubs/content.json");
  }

  @After
  public void stopServer() {
    server.stop();
  }

  private void launch() throws Exception {
    activity = Robolectric.setupActivity(VideoListActivity.class);
    list = activity.findViewById(R.id.recycler_videos);
    // Four rows: the promoted app plus the three served videos.
    waitFor(() -> list.getChildCount() == 4);
  }

  private List<String> titles() {
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      titles.add(((TextView) list.getChildAt(i)).getText().toString());
    }
    return titles;
  }

  @Test
  public void listShowsTheServersTitlesWithThePromotedAppFirst() throws Exception {
    launch();
    assertEquals(View.GONE, activity.findViewById(R.id.image_loading).getVisibility());
    // Exactly one decoration, the VideoListDecorator the fragment adds.
    assertEquals(1, list.getItemDecorationCount());
    List<String> titles = titles();
    assertEquals(PROMOTED, titles.get(0));
    // Only the first row's place is fixed; the videos are compared as a set.
    assertEquals(new HashSet<>(Arrays.asList("Morning Acoustic Set", "Night Drive Synthwave",
        "Piano by the Window")), new HashSet<>(titles.subList(1, 4)));
  }

  @Test
  public void aStoppedServerShowsTheErrorAndRetryLoadsTheList() throws Exception {
    // With no server, the configuration call falls back to defaults and the video call then fails,
    // which shows the snackbar.
    server.stop();
    activity = Robolectric.setupActivity(VideoListActivity.class);
    waitFor(() -> activity.findViewById(android.support.design.R.id.snackbar_action) != null);
    assertEquals(activity.getString(R.string.load_error), ((TextView) activity.findViewById(
        android.support.design.R.id.snackbar_text)).getText().toString());

    server = startServer("stubs/content.json");
    activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
    list = activity.findViewById(R.id.recycler_videos);
    // Three rows, not four: the retry reuses the default configuration from the failed start,
    // which brings no promoted app.
    waitFor(() -> list.getChildCount() == 3);
  }

  @Test
  public void privacyDialogShowsUntilAgreed() throws Exception {
    launch();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof PrivacyPolicyDialog && dialog.isShowing());
    dialog.findViewById(R.id.button_view_more).performClick();
    assertEquals(activity.getString(R.string.privacy_policy_url),
        shadowOf(activity).getNextStartedActivity().getDataString());
    dialog.findViewById(R.id.button_agree).performClick();
    assertFalse(dialog.isShowing());
    assertTrue(AppPreferences.getInstance(activity).getCookiesSeen());

    // Clearing the recorded dialogs lets a null afterwards prove the second launch opened none;
    // the stored agreement persists across launches.
    ShadowDialog.reset();
    launch();
    assertEquals(null, ShadowDialog.getLatestDialog());
  }

  @Test
  public void videosOpenInThePlayerAndTheThirdAsksForARating() throws Exception {
    launch();
    // Rows 1 to 3 are the videos; each click must start the player with that row's own video at
    // once, so no interstitial waits in between.
    for (int i = 1; i <= 3; i++) {
      list.getChildAt(i).performClick();
      Intent player = shadowOf(activity).getNextStartedActivity();
      assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
      assertEquals(titles().get(i), ((Video) player.getSerializableExtra(
          VideoPlayerActivity.EXTRA_VIDEO)).getVideoTitle());
    }
    // The third open brings the rate dialog, as the served rate settings call for.
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof RateUsDialog && dialog.isShowing());
    dialog.findViewById(R.id.button_rate).performClick();
    // Rating stores the done flag and opens the store page built from rate_url and the package
    // name.
    assertTrue(AppPreferences.getInstance(activity).getRateDone());
    assertEquals("market://details?id=mivetra.sound",
        shadowOf(activity).getNextStartedActivity().getDataString());
  }

  @Test
  public void noRatingIsAskedAfterARatePush() throws Exception {
    AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setRatePush(true);
    launch();
    for (int i = 1; i <= 3; i++) {
      list.getChildAt(i).performClick();
    }
    // The privacy dialog from launch is still the latest, so no rate dialog was made.
    assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyPolicyDialog);
  }

  @Test
  public void thePromotedAppOpensItsLink() throws Exception {
    launch();
    // Row 0 is the promoted app, which opens its own link instead of the player.
    list.getChildAt(0).performClick();
    assertEquals("https://play.google.com/store/apps/details?id=dravaren.popularandtrendingmusic",
        shadowOf(activity).getNextStartedActivity().getDataString());
  }

  @Test
  public void theBannerShowsOnceAnAdLoads() throws Exception {
    launch();
    AdView banner = activity.findViewById(R.id.ad_banner);
    assertEquals(View.GONE, banner.getVisibility());
    // The banner stays hidden after launch, so the listener the fragment set is called by hand; it
    // exists only because the served configuration turns the banner on.
    banner.getAdListener().onAdLoaded();
    assertEquals(View.VISIBLE, banner.getVisibility());
  }

  @Test
  public void backClosesTheScreenWithNoAdLoaded() throws Exception {
    launch();
    // With no interstitial loaded, the listener runs at once whether or not the exit ad is on, and
    // the activity finishes.
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }
}
