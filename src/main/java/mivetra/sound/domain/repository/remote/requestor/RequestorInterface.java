/*
 * Declares the Retrofit endpoints for remote data; each call runs asynchronously and reports to
 * the callback passed last.
 */
package mivetra.sound.domain.repository.remote.requestor;

import java.util.List;

import mivetra.sound.domain.model.Configuration;
import mivetra.sound.domain.model.Video;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface RequestorInterface {
  @GET("/apps/{app}")
  void getConfiguration(@Path("app") String appId, Callback<Configuration> callback);

  /**
   * The random sort is fixed in the query, so repeated calls can return videos in different
   * orders.
   */
  @GET("/categories/{category}?sortby=random")
  void getVideos(@Path("category") String category, Callback<List<Video>> cb);

  @POST("/items/{video}/{action}")
  void updateVideo(@Path("video") String id, @Path("action") String action,
                   Callback<Response> callback);

}
