package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

/**
 * Stand-in for the YouTube Android Player API (not served here): a player that renders nothing.
 * Like the real one, initialize() reports success later, on the main looper. Its player keeps the
 * cued video id and the fullscreen state, and tells its fullscreen listener of changes.
 */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

  public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        listener.onInitializationSuccess(YouTubePlayerSupportFragment.this, new Player(), false);
      }
    });
  }

  public static class Player implements YouTubePlayer {
    private String cuedVideoId;
    private boolean fullscreen;
    private OnFullscreenListener fullscreenListener;

    @Override
    public void cueVideo(String videoId) {
      cuedVideoId = videoId;
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
      this.fullscreen = fullscreen;
      if (fullscreenListener != null) {
        fullscreenListener.onFullscreen(fullscreen);
      }
    }

    @Override
    public void setOnFullscreenListener(OnFullscreenListener listener) {
      fullscreenListener = listener;
    }

    public String getCuedVideoId() {
      return cuedVideoId;
    }

    public boolean isFullscreen() {
      return fullscreen;
    }
  }
}
