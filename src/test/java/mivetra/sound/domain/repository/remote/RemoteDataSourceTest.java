/*
 * Drives RemoteDataSource against a local ContentServer on the endpoint's port and checks both
 * successful parsing and the mapping of failures to NetworkError values. Each call gets a callback
 * from answer that files its data or error under a name in one map, and await runs the main looper
 * until that name appears, so success and failure are read back the same way.
 */
package mivetra.sound.domain.repository.remote;

import static mivetra.sound.TestSupport.startServer;
import static mivetra.sound.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import contentserver.ContentServer;
import mivetra.sound.R;
import mivetra.sound.domain.model.Configuration;
import mivetra.sound.domain.model.Video;
import mivetra.sound.domain.repository.DataSource;
import mivetra.sound.domain.repository.DataSource.NetworkError;

@RunWith(RobolectricTestRunner.class)
public class RemoteDataSourceTest {
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * Built per test, as JUnit creates a new instance for each test method.
   */
  private final DataSource source = new RemoteDataSource(context);
  private final Map<String, Object> answers = new HashMap<>();
  private ContentServer server;

  @After
  public void stopServer() {
    if (server != null) {
      server.stop();
    }
  }

  @Test
  public void configurationArrives() throws Exception {
    server = startServer("stubs/content.json");
    source.getConfiguration(this.<Configuration>answer("configuration"));
    Configuration configuration = (Configuration) await("configuration");
    // The count of 2 and the promoted app are values from the served content file.
    assertEquals(2, configuration.getListAdCount());
    assertNotNull(configuration.getCrossPromotionApp());
  }

  @Test
  public void videosArriveAndAViewIsCounted() throws Exception {
    server = startServer("stubs/content.json");
    source.getVideos(this.<List<Video>>answer("videos"));
    List<Video> videos = (List<Video>) await("videos");
    HashSet<String> titles = new HashSet<>();
    for (Video video : videos) {
      titles.add(video.getVideoTitle());
    }
    // Compared as sets so the test does not depend on the order the server returns.
    assertEquals(new HashSet<>(Arrays.asList("Morning Acoustic Set", "Night Drive Synthwave",
        "Piano by the Window")), titles);

    source.updateVideo(videos.get(1), "view", answer("update"));
    await("update");
    // The server counts one view for that id, showing the id and action reached the request.
    assertEquals(1, server.getCount(videos.get(1).getVideoId(), "view"));
  }

  @Test
  public void noServerIsNoConnection() throws Exception {
    // No server is started, so nothing listens on the endpoint's port, Retrofit reports a NETWORK
    // failure and forward maps it to NO_CONNECTION.
    source.getVideos(this.<List<Video>>answer("videos"));
    assertEquals(NetworkError.NO_CONNECTION, await("videos"));
  }

  @Test
  public void unknownAppFailsAndEmptyCategoryIsNoVideos() throws Exception {
    File data = File.createTempFile("content", ".json");
    // An empty apps map lists no app for this package, and the category maps to an empty list.
    Files.write(data.toPath(), ("{\"apps\": {}, \"categories\": {\""
        + context.getString(R.string.video_category) + "\": []}}").getBytes());
    server = startServer(data.getPath());
    source.getConfiguration(this.<Configuration>answer("configuration"));
    source.getVideos(this.<List<Video>>answer("videos"));
    // The configuration failure is not a network one, so it maps to GENERIC; the empty list
    // arrives as a success that getVideos turns into NO_VIDEOS.
    assertEquals(NetworkError.GENERIC, await("configuration"));
    assertEquals(NetworkError.NO_VIDEOS, await("videos"));
  }

  private <T> DataSource.Callback<T, NetworkError> answer(final String name) {
    return new DataSource.Callback<T, NetworkError>() {
      @Override
      public void onSuccess(T data) {
        answers.put(name, data);
      }

      @Override
      public void onError(NetworkError error) {
        answers.put(name, error);
      }
    };
  }

  private Object await(final String name) throws InterruptedException {
    waitFor(() -> answers.containsKey(name));
    return answers.get(name);
  }
}
