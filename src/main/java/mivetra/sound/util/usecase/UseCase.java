package mivetra.sound.util.usecase;

/**
 * The types that a UseCaseScheduler hands results through.
 */
public interface UseCase {

  interface ResponseValue {
  }

  interface UseCaseCallback<V extends ResponseValue> {
  }
}
