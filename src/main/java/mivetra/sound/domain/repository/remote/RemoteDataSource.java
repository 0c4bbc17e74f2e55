/*
 * Turns each DataSource call into an asynchronous Retrofit request and adapts the answer back.
 * forward wraps the caller's callback so that a success passes the parsed body through and any
 * failure becomes a NetworkError. getVideos adds one more layer that turns an absent or empty list
 * into an error, so its caller gets onSuccess only with at least one video.
 */
package mivetra.sound.domain.repository.remote;

import android.content.Context;

import java.util.List;

import mivetra.sound.R;
import mivetra.sound.domain.model.Configuration;
import mivetra.sound.domain.model.Video;
import mivetra.sound.domain.repository.DataSource;
import mivetra.sound.domain.repository.remote.requestor.RequestorInterface;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The app's server, through RequestorInterface. The endpoint and the category are string
 * resources; the app id is the package name. Callbacks come on the main looper.
 */
public class RemoteDataSource implements DataSource {
  private final RequestorInterface mRequestor;
  private final String mAppId;
  private final String mCategory;

  public RemoteDataSource(Context context) {
    mRequestor = new RestAdapter.Builder()
        .setEndpoint(context.getString(R.string.api_endpoint))
        .build()
        .create(RequestorInterface.class);
    mAppId = context.getPackageName();
    mCategory = context.getString(R.string.video_category);
  }

  @Override
  public void getConfiguration(Callback<Configuration, NetworkError> callback) {
    mRequestor.getConfiguration(mAppId, forward(callback));
  }

  @Override
  public void getVideos(final Callback<List<Video>, NetworkError> callback) {
    mRequestor.getVideos(mCategory, forward(new Callback<List<Video>, NetworkError>() {
      @Override
      public void onSuccess(List<Video> videos) {
        // A null body and an empty list are both reported as NO_VIDEOS, so the list screen shows
        // its retry message instead of an empty list.
        if (videos == null || videos.isEmpty()) {
          callback.onError(NetworkError.NO_VIDEOS);
        } else {
          callback.onSuccess(videos);
        }
      }

      @Override
      public void onError(NetworkError error) {
        callback.onError(error);
      }
    }));
  }

  @Override
  public void updateVideo(Video video, String action, Callback<Response, NetworkError> callback) {
    // The id comes only from the server's JSON; a Video made with the constructor has a null id
    // here.
    mRequestor.updateVideo(video.getVideoId(), action, forward(callback));
  }

  private static <T> retrofit.Callback<T> forward(final Callback<T, NetworkError> callback) {
    return new retrofit.Callback<T>() {
      @Override
      public void success(T data, Response response) {
        callback.onSuccess(data);
      }

      @Override
      public void failure(RetrofitError error) {
        // Retrofit marks I/O failures, such as nothing listening on the port, as NETWORK, giving
        // NO_CONNECTION; an HTTP error status, an unparseable body or any other failure becomes
        // GENERIC.
        callback.onError(error.getKind() == RetrofitError.Kind.NETWORK
            ? NetworkError.NO_CONNECTION : NetworkError.GENERIC);
      }
    };
  }
}
