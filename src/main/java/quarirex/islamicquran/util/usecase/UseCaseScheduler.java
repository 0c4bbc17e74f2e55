/*
 * Decides how use-case work is run and how either a response value or a data-source network error
 * is passed to a use-case callback.
 */
package quarirex.islamicquran.util.usecase;

import mivetra.sound.domain.repository.DataSource;
import mivetra.sound.util.usecase.UseCase;

public interface UseCaseScheduler {
    void execute(Runnable runnable);

    <V extends UseCase.ResponseValue> void notifyResponse(final V response, final UseCase.UseCaseCallback<V> useCaseCallback);

    <V extends UseCase.ResponseValue> void onError(final DataSource.NetworkError error, final UseCase.UseCaseCallback<V> useCaseCallback);
}
