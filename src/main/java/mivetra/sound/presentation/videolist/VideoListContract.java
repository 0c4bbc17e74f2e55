/*
 * Groups the view and presenter interfaces of the video list screen, both visible only inside this
 * package. The presenter fetches the configuration and the video list, and the view offers the
 * matching screens, dialogs and ad steps.
 */
package mivetra.sound.presentation.videolist;

import com.google.android.gms.ads.AdListener;

import java.util.List;

import mivetra.sound.domain.model.Configuration;
import mivetra.sound.domain.model.Video;
import mivetra.sound.util.BasePresenter;
import mivetra.sound.util.BaseView;

public class VideoListContract {

  interface View extends BaseView<Presenter> {
    void onBackPressed();

    void onInformationLoaded();

    void showPrivacyPolicy();

    void showVideoPlayerUi(Video video);

    void showErrorUi(Configuration configuration);

    void showVideoList();

    void showRateDialog();

    void showGooglePlayApp(Video video);

    void showBannerAd();

    void loadBannerAd();

    void loadInterstitialAd();

    void hideLoadingImage();

    void showInterstitialAd(AdListener listener);

    void showPrivacyPolicyDialog();

    void updateFragmentView();

    void updateViewInformation(Configuration configuration, List<Video> videos);

    void showRateAppUI();
  }

  interface Presenter extends BasePresenter {

    void getConfiguration();

    /**
     * Takes a Configuration, so one must be fetched before the list can be requested.
     */
    void getVideoList(Configuration configuration);

  }

}
