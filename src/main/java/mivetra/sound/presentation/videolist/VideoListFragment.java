/*
 * Acts as the view the presenter drives. onCreateView wires the list and starts the presenter,
 * which later pushes the configuration and videos in through updateViewInformation and
 * updateFragmentView and asks for ads. The stored configuration then decides, on each video open
 * and on back, whether a rate dialog or an interstitial comes first. One InterstitialAd is held at
 * a time; showing it hands control to a listener that recreates and reloads it on close, so the
 * next show has a fresh one.
 */
package mivetra.sound.presentation.videolist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

import mivetra.sound.AppPreferences;
import mivetra.sound.R;
import mivetra.sound.domain.model.Configuration;
import mivetra.sound.domain.model.Video;
import mivetra.sound.presentation.videoplayer.VideoPlayerActivity;
import mivetra.sound.util.widget.PrivacyPolicyDialog;
import mivetra.sound.util.widget.RateUsDialog;

/**
 * The video list screen. Until the configuration arrives, its defaults stand.
 */
public class VideoListFragment extends Fragment implements VideoListContract.View {
  private VideoListContract.Presenter mPresenter;
  /**
   * A default stands here so openVideo and onBackPressed can read flags before the first load
   * finishes.
   */
  private Configuration mConfiguration = new Configuration();
  private List<Video> mVideos;
  private VideoListAdapter mAdapter;
  private CoordinatorLayout mCoordinatorView;
  private ImageView mLoadingImage;
  private RecyclerView mRecyclerView;
  private AdView mAdView;
  private InterstitialAd mInterstitialAd;
  /**
   * Counts opens for this fragment instance only; a new fragment starts again at zero.
   */
  private int mOpenedVideos = 0;

  @Override
  public void setPresenter(VideoListContract.Presenter presenter) {
    mPresenter = presenter;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.video_list_fragment, container, false);
    mCoordinatorView = root.findViewById(R.id.layout_coordinator);
    mLoadingImage = root.findViewById(R.id.image_loading);
    mAdView = root.findViewById(R.id.ad_banner);
    mAdapter = new VideoListAdapter(this);
    mRecyclerView = root.findViewById(R.id.recycler_videos);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRecyclerView.addItemDecoration(new VideoListDecorator(getActivity()));
    mRecyclerView.setAdapter(mAdapter);

    if (!AppPreferences.getInstance(getActivity()).getCookiesSeen()) {
      showPrivacyPolicyDialog();
    }
    // The activity sets the presenter right after committing this fragment, and a commit runs
    // later, so mPresenter is set by now.
    mPresenter.start();
    return root;
  }

  /**
   * Every listAdViews-th open shows the interstitial before the video, and every
   * appiraterViews-th the rate dialog, unless rating is done or came by push.
   */
  void openVideo(final Video video) {
    mOpenedVideos++;
    AppPreferences preferences = AppPreferences.getInstance(getActivity());
    // With a rate count of 3, opens 3, 6 and 9 show the dialog; the player still starts, as the
    // dialog does not hold the open back.
    if (mConfiguration.isListRateStatus()
        && mOpenedVideos % mConfiguration.getListRateCount() == 0
        && !preferences.getRateDone() && !preferences.getRatePush()) {
      showRateDialog();
    }
    // With a list ad count of 2, opens 2 and 4 route the player start through the interstitial's
    // close.
    if (mConfiguration.isListAdStatus() && mOpenedVideos % mConfiguration.getListAdCount() == 0) {
      showInterstitialAd(new AdListener() {
        @Override
        public void onAdClosed() {
          showVideoPlayerUi(video);
        }
      });
    } else {
      showVideoPlayerUi(video);
    }
  }

  @Override
  public void onBackPressed() {
    if (mConfiguration.isExitAdStatus()) {
      showInterstitialAd(new AdListener() {
        @Override
        public void onAdClosed() {
          getActivity().finish();
        }
      });
    } else {
      getActivity().finish();
    }
  }

  @Override
  public void onInformationLoaded() {
    // The presenter calls loadInterstitialAd just before this, so mInterstitialAd exists;
    // replacing its listener makes the ad show as soon as it finishes loading, with an empty
    // listener since nothing waits on it.
    if (mConfiguration.isSplashAdStatus()) {
      mInterstitialAd.setAdListener(new AdListener() {
        @Override
        public void onAdLoaded() {
          showInterstitialAd(new AdListener() {
          });
        }
      });
    }
  }

  @Override
  public void showPrivacyPolicy() {
    openPage(getString(R.string.privacy_policy_url));
  }

  @Override
  public void showVideoPlayerUi(Video video) {
    startActivity(new Intent(getActivity(), VideoPlayerActivity.class)
        .putExtra(VideoPlayerActivity.EXTRA_VIDEO, video));
  }

  @Override
  public void showErrorUi(final Configuration configuration) {
    Snackbar.make(mCoordinatorView, R.string.load_error, Snackbar.LENGTH_INDEFINITE)
        .setAction(R.string.retry, new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Retrying reuses the configuration this error came with and fetches only the videos
            // again.
            mPresenter.getVideoList(configuration);
          }
        })
        .setActionTextColor(getResources().getColor(R.color.snackbar_button))
        .show();
  }

  @Override
  public void showVideoList() {
    mRecyclerView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showRateDialog() {
    RateUsDialog dialog = new RateUsDialog(getActivity());
    dialog.setRateListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Stored before leaving for the store so later opens in openVideo no longer ask.
        AppPreferences.getInstance(getActivity()).setRateDone();
        showRateAppUI();
      }
    });
    dialog.show();
  }

  @Override
  public void showGooglePlayApp(Video video) {
    openPage(video.getVideoLink());
  }

  @Override
  public void showBannerAd() {
    mAdView.setVisibility(View.VISIBLE);
  }

  @Override
  public void loadBannerAd() {
    mAdView.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        showBannerAd();
      }
    });
    mAdView.loadAd(new AdRequest.Builder().build());
  }

  @Override
  public void loadInterstitialAd() {
    mInterstitialAd = new InterstitialAd(getActivity());
    mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
    mInterstitialAd.loadAd(new AdRequest.Builder().build());
  }

  @Override
  public void hideLoadingImage() {
    mLoadingImage.setVisibility(View.GONE);
  }

  /**
   * Shows the interstitial when one is loaded, and the listener goes on when it closes; with none
   * loaded the listener goes on at once.
   */
  @Override
  public void showInterstitialAd(final AdListener listener) {
    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
      // This replaces any listener set earlier, including the splash one.
      mInterstitialAd.setAdListener(new AdListener() {
        @Override
        public void onAdClosed() {
          // Reloading first means a fresh ad is already requested when the caller's action, such
          // as finishing the activity, runs.
          loadInterstitialAd();
          listener.onAdClosed();
        }
      });
      mInterstitialAd.show();
    } else {
      listener.onAdClosed();
    }
  }

  @Override
  public void showPrivacyPolicyDialog() {
    PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(getActivity());
    dialog.setViewMoreListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showPrivacyPolicy();
      }
    });
    dialog.setAgreeListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Only agreeing stores the flag; viewing more leaves the dialog to appear again on the
        // next start.
        AppPreferences.getInstance(getActivity()).setCookiesSeen();
      }
    });
    dialog.show();
  }

  @Override
  public void updateFragmentView() {
    // Needs updateViewInformation first, as the presenter orders it; mVideos is null before that.
    mAdapter.setItems(mConfiguration.getCrossPromotionApp(), mVideos);
  }

  @Override
  public void updateViewInformation(Configuration configuration, List<Video> videos) {
    mConfiguration = configuration;
    mVideos = videos;
  }

  @Override
  public void showRateAppUI() {
    // rate_url takes the package name as its one format argument.
    openPage(String.format(getString(R.string.rate_url), getActivity().getPackageName()));
  }

  private void openPage(String url) {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }
}
