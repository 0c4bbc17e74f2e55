package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API (not served here): the player's calls that the app
 * makes.
 */
public interface YouTubePlayer {
  void cueVideo(String videoId);

  void setFullscreen(boolean fullscreen);

  void setOnFullscreenListener(OnFullscreenListener listener);

  interface Provider {
  }

  interface OnInitializedListener {
    void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

    void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
  }

  interface OnFullscreenListener {
    void onFullscreen(boolean fullscreen);
  }
}
