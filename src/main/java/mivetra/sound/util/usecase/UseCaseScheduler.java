package mivetra.sound.util.usecase;

import mivetra.sound.domain.repository.DataSource;

/**
 * Runs use case work and hands results back to the callback. Implementations choose the threads.
 * Successful values go through notifyResponse, and a DataSource.NetworkError goes through onError.
 */
public interface UseCaseScheduler
{
    /**
     * Execute a runnable.
     * @param runnable The runnable to be executed.
     */
    void execute(Runnable runnable);

    /**
     * Notifies the callback with a response.
     * @param response The response value.
     * @param useCaseCallback The callback.
     * @param <V> The type of the response.
     */
    <V extends UseCase.ResponseValue> void notifyResponse(final V response,
                                                          final UseCase.UseCaseCallback<V> useCaseCallback);

    /**
     * Notifies the callback with an error.
     * @param networkError The error.
     * @param useCaseCallback The callback.
     * @param <V> The type of the callback.
     */
    <V extends UseCase.ResponseValue> void onError(
            final DataSource.NetworkError networkError,
            final UseCase.UseCaseCallback<V> useCaseCallback);
}
