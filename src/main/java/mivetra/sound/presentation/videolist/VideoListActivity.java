package mivetra.sound.presentation.videolist;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import mivetra.sound.domain.repository.remote.RemoteDataSource;

/**
 * The launcher: hosts the video list with its presenter, and hands the fragment the back key.
 */
public class VideoListActivity extends AppCompatActivity {
  private VideoListFragment mFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // After a restart the fragment manager has restored the fragment already.
    mFragment = (VideoListFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
    if (mFragment == null) {
      mFragment = new VideoListFragment();
      getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment).commit();
    }
    new VideoListPresenter(mFragment, new RemoteDataSource(this));
  }

  @Override
  public void onBackPressed() {
    mFragment.onBackPressed();
  }
}
