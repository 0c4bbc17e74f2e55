/*
 * Runs the load in two chained asynchronous steps: start fetches the configuration, and either its
 * result or, on any error, a fresh default Configuration is passed to getVideoList. Success there
 * drives the view through a fixed sequence; failure hands the same configuration to the error UI
 * so its retry calls getVideoList directly.
 */
package mivetra.sound.presentation.videolist;

import java.util.List;

import mivetra.sound.domain.model.Configuration;
import mivetra.sound.domain.model.Video;
import mivetra.sound.domain.repository.DataSource;

/**
 * Loads the configuration, falling back to its defaults, then the videos, and hands them or the
 * error to the view.
 */
public class VideoListPresenter implements VideoListContract.Presenter {
  private final VideoListContract.View mView;
  private final DataSource mDataSource;

  public VideoListPresenter(VideoListContract.View view, DataSource dataSource) {
    mView = view;
    mDataSource = dataSource;
    mView.setPresenter(this);
  }

  @Override
  public void start() {
    getConfiguration();
  }

  @Override
  public void getConfiguration() {
    mDataSource.getConfiguration(new DataSource.Callback<Configuration, DataSource.NetworkError>() {
      @Override
      public void onSuccess(Configuration configuration) {
        getVideoList(configuration);
      }

      @Override
      public void onError(DataSource.NetworkError error) {
        // Any configuration failure, even no connection, still goes on to load the videos with
        // defaults.
        getVideoList(new Configuration());
      }
    });
  }

  @Override
  public void getVideoList(final Configuration configuration) {
    mDataSource.getVideos(new DataSource.Callback<List<Video>, DataSource.NetworkError>() {
      @Override
      public void onSuccess(List<Video> videos) {
        mView.hideLoadingImage();
        // Configuration and videos must be stored before updateFragmentView builds the rows from
        // them.
        mView.updateViewInformation(configuration, videos);
        mView.updateFragmentView();
        mView.showVideoList();
        if (configuration.isBannerAdStatus()) {
          mView.loadBannerAd();
        }
        // Creates the interstitial before onInformationLoaded, which sets a listener on it.
        mView.loadInterstitialAd();
        mView.onInformationLoaded();
      }

      @Override
      public void onError(DataSource.NetworkError error) {
        mView.showErrorUi(configuration);
      }
    });
  }
}
