/*
 * Robolectric tests for VideoPlayerActivity, each run against a local content server that is
 * started before every test and stopped after it, with the YouTube package registered as
 * installed. play() launches the activity with a Video extra and waits until the server has
 * counted one view of that video. It then takes the player from the fragment hosted in
 * android.R.id.content, so tests can check the title, cued id, share text, back and fullscreen
 * handling, and the fragment count after recreation. One test removes YouTube to check the
 * snackbar's store link instead.
 */
package mivetra.sound.presentation.videoplayer;

import static mivetra.sound.TestSupport.startServer;
import static mivetra.sound.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import contentserver.ContentServer;
import mivetra.sound.R;
import mivetra.sound.domain.model.Video;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
  private static final String LINK = "https://www.youtube.com/watch?v=Qm3kR8sTz1A";
  /**
   * The id v1 must be one the server's data file holds, because the server only counts POSTs for
   * known video ids and answers 404 otherwise.
   */
  private final Video video = new Gson().fromJson(
      "{\"id\": \"v1\", \"title\": \"Morning Acoustic Set\", \"link\": \"" + LINK + "\"}", Video.class);
  private ContentServer server;
  private ActivityController<VideoPlayerActivity> controller;
  private VideoPlayerActivity activity;

  @Before
  public void serveAndInstallYouTube() throws Exception {
    server = startServer("stubs/content.json");
    // Registering the package makes the activity treat YouTube as installed; the snackbar test
    // removes it again.
    PackageInfo youTube = new PackageInfo();
    youTube.packageName = "com.google.android.youtube";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(youTube);
  }

  @After
  public void stopServer() {
    server.stop();
  }

  private YouTubePlayerSupportFragment.Player play() throws Exception {
    controller = Robolectric.buildActivity(VideoPlayerActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
            .putExtra(VideoPlayerActivity.EXTRA_VIDEO, video)).setup();
    activity = controller.get();
    // The view report arrives asynchronously, so polling until the count reaches exactly 1 ensures
    // it landed, and was sent once, before anything is asserted.
    waitFor(() -> server.getCount("v1", "view") == 1);
    VideoPlayerFragment fragment = (VideoPlayerFragment)
        activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    // mPlayer is read directly, and casting to Player exposes getCuedVideoId and isFullscreen,
    // which the YouTubePlayer interface lacks.
    return (YouTubePlayerSupportFragment.Player) fragment.mPlayer;
  }

  @Test
  public void showsTitleCuesTheVideoAndReportsAView() throws Exception {
    YouTubePlayerSupportFragment.Player player = play();
    assertEquals("Morning Acoustic Set",
        ((TextView) activity.findViewById(R.id.text_video_title)).getText().toString());
    // The expected id is the v= query value of LINK: watch?v=Qm3kR8sTz1A gives Qm3kR8sTz1A.
    assertEquals("Qm3kR8sTz1A", player.getCuedVideoId());
  }

  @Test
  public void withoutYouTubeTheSnackbarOpensItsStorePage() {
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .removePackage("com.google.android.youtube");
    activity = Robolectric.buildActivity(VideoPlayerActivity.class,
        new Intent().putExtra(VideoPlayerActivity.EXTRA_VIDEO, video)).setup().get();
    // The snackbar's action button carries the design library's id, not one of the app's own.
    activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
    assertEquals("market://details?id=com.google.android.youtube",
        shadowOf(activity).getNextStartedActivity().getDataString());
  }

  @Test
  public void shareSendsAppAndVideoLinks() throws Exception {
    play();
    activity.findViewById(R.id.button_share).performClick();
    Intent share = shadowOf(activity).getNextStartedActivity();
    assertEquals("text/plain", share.getType());
    assertEquals("Sound - https://play.google.com/store/apps/details?id=mivetra.sound\n"
        + "Morning Acoustic Set - " + LINK, share.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void backLeavesFullscreenFirstAndPortraitClearsIt() throws Exception {
    YouTubePlayerSupportFragment.Player player = play();
    player.setFullscreen(true);
    // While fullscreen, the first back press should only leave fullscreen and keep the activity
    // open.
    activity.onBackPressed();
    assertFalse(player.isFullscreen());
    assertFalse(activity.isFinishing());

    player.setFullscreen(true);
    Configuration portrait = new Configuration(activity.getResources().getConfiguration());
    portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
    // Rotating to portrait while fullscreen should clear fullscreen, so the following back press
    // finishes the activity at once.
    controller.configurationChange(portrait);
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void aRestoredScreenKeepsOnePlayer() throws Exception {
    play();
    controller.recreate();
    VideoPlayerFragment fragment = (VideoPlayerFragment)
        controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    // Both the activity's fragments and those inside the player fragment's child manager are
    // collected, so a duplicate player restored at either level would be counted.
    List<Fragment> fragments = new ArrayList<>(controller.get().getSupportFragmentManager().getFragments());
    fragments.addAll(fragment.getChildFragmentManager().getFragments());
    fragments.removeIf(f -> !(f instanceof YouTubePlayerSupportFragment));
    assertEquals(1, fragments.size());
  }
}
