package mivetra.sound.presentation.videoplayer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import mivetra.sound.domain.model.Video;
import mivetra.sound.domain.repository.remote.RemoteDataSource;

/**
 * Hosts VideoPlayerFragment for the video in the Intent's EXTRA_VIDEO, and hands it the back key.
 */
public class VideoPlayerActivity extends AppCompatActivity {
  public static final String EXTRA_VIDEO = "video";

  private VideoPlayerFragment mFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // After a restart the fragment manager has restored the fragment already.
    mFragment = (VideoPlayerFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
    if (mFragment == null) {
      mFragment = VideoPlayerFragment.newInstance();
      getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment).commit();
    }
    new VideoPlayerPresenter(mFragment, (Video) getIntent().getSerializableExtra(EXTRA_VIDEO),
        new RemoteDataSource(this));
  }

  @Override
  public void onBackPressed() {
    mFragment.backPressed();
  }
}
