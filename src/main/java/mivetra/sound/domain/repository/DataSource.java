package mivetra.sound.domain.repository;

public interface DataSource {
  /**
   * These are the error kinds passed to callbacks when a data source fails.
   */
  public enum NetworkError {NO_CONNECTION, NO_VIDEOS, GENERIC}

  /**
   * Callback interface to send information extracted from data sources
   * @param <T>
   */
  public interface Callback<T,E> {
    void onSuccess(T data);
    void onError(E error);
  }
}
