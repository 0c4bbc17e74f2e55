package mivetra.sound.presentation.videoplayer;

import mivetra.sound.domain.model.Video;
import mivetra.sound.domain.repository.DataSource;
import retrofit.client.Response;

/**
 * Sets the video on the player screen and reports actions on it to the server.
 */
public class VideoPlayerPresenter implements VideoPlayerContract.Presenter {
  private final VideoPlayerContract.View mView;
  private final Video mVideo;
  private final DataSource mDataSource;

  public VideoPlayerPresenter(VideoPlayerContract.View view, Video video, DataSource dataSource) {
    mView = view;
    mVideo = video;
    mDataSource = dataSource;
    mView.setPresenter(this);
  }

  @Override
  public void start() {
    mView.setVideo(mVideo);
  }

  @Override
  public void updateVideo(String action) {
    // The screen shows nothing of the answer.
    mDataSource.updateVideo(mVideo, action,
        new DataSource.Callback<Response, DataSource.NetworkError>() {
          @Override
          public void onSuccess(Response data) {
          }

          @Override
          public void onError(DataSource.NetworkError error) {
          }
        });
  }
}
