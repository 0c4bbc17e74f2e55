package mivetra.sound.domain.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A video as the server sends it, or the promoted app. Serializable so it travels in an Intent.
 */
public class Video implements Serializable {
  @SerializedName("id")
  private String videoId;
  @SerializedName("title")
  private String videoTitle;
  @SerializedName("link")
  private String videoLink;
  @SerializedName("thumbnail")
  private String videoThumbnail;

  public Video(String name, String link, String thumbnail) {
    videoTitle = name;
    videoLink = link;
    videoThumbnail = thumbnail;
  }

  public String getVideoId() {
    return videoId;
  }

  public String getVideoTitle() {
    return videoTitle;
  }

  public String getVideoLink() {
    return videoLink;
  }
}
