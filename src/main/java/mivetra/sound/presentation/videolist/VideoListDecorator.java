/*
 * Spaces out RecyclerView items by the spacing_large dimension, read once in pixels at
 * construction.
 */
package mivetra.sound.presentation.videolist;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import mivetra.sound.R;

public class VideoListDecorator extends RecyclerView.ItemDecoration {
  private int mItemMargin;

  public VideoListDecorator(Context context) {
    mItemMargin = context.getResources().getDimensionPixelSize(R.dimen.spacing_large);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view,
                             RecyclerView parent,
                             RecyclerView.State state) {
    // Left, right and bottom get the margin, top none, so rows are one margin apart and the first
    // item touches the top.
    outRect.set(mItemMargin, 0, mItemMargin, mItemMargin);
  }
}
