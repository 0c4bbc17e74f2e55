/*
 * Keeps one flat list that the RecyclerView reads by position. setItems rebuilds it with the
 * promoted app at index 0 when there is one, followed by the videos. Each bound row sends its
 * click back to the fragment: to the store page for the promoted app, and to the player otherwise.
 */
package mivetra.sound.presentation.videolist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mivetra.sound.R;
import mivetra.sound.domain.model.Video;

/**
 * The videos' titles, with the promoted app, when there is one, first.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
  private final VideoListFragment mFragment;
  private final List<Video> mItems = new ArrayList<>();
  /**
   * Kept apart from mItems so a click can tell the promoted row by reference, not by position or
   * content.
   */
  private Video mPromotedApp;

  VideoListAdapter(VideoListFragment fragment) {
    mFragment = fragment;
  }

  void setItems(Video promotedApp, List<Video> videos) {
    mPromotedApp = promotedApp;
    mItems.clear();
    if (promotedApp != null) {
      mItems.add(promotedApp);
    }
    // videos must not be null; a promoted app plus three videos gives four rows.
    mItems.addAll(videos);
    notifyDataSetChanged();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.video_list_item, parent, false));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    final Video video = mItems.get(position);
    holder.mTitle.setText(video.getVideoTitle());
    // Set on every bind because holders are reused for other positions; the final local keeps this
    // row's video.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (video == mPromotedApp) {
          mFragment.showGooglePlayApp(video);
        } else {
          mFragment.openVideo(video);
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return mItems.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    final TextView mTitle;

    ViewHolder(View itemView) {
      super(itemView);
      mTitle = itemView.findViewById(R.id.text_video_title);
    }
  }
}
