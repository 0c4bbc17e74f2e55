package mivetra.sound.domain.repository;

import java.util.List;

import mivetra.sound.domain.model.Configuration;
import mivetra.sound.domain.model.Video;
import retrofit.client.Response;

public interface DataSource {
  /**
   * These are the error kinds passed to callbacks when a data source fails.
   */
  public enum NetworkError {NO_CONNECTION, NO_VIDEOS, GENERIC}

  /**
   * Callback interface to send information extracted from data sources
   * @param <T>
   */
  public interface Callback<T,E> {
    void onSuccess(T data);
    void onError(E error);
  }

  /** The configuration of this app. */
  void getConfiguration(Callback<Configuration, NetworkError> callback);

  /** The videos of this app's category; an empty list is NO_VIDEOS. */
  void getVideos(Callback<List<Video>, NetworkError> callback);

  /** Reports an action, such as a view, on a video. */
  void updateVideo(Video video, String action, Callback<Response, NetworkError> callback);
}
