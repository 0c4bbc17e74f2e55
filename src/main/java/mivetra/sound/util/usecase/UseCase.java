package mivetra.sound.util.usecase;

import mivetra.sound.domain.repository.DataSource;

/**
 * The types that a UseCaseScheduler hands results through.
 */
public interface UseCase {

  interface ResponseValue {
  }

  interface UseCaseCallback<V extends ResponseValue> {
    void onSuccess(V response);

    void onError(DataSource.NetworkError error);
  }
}
