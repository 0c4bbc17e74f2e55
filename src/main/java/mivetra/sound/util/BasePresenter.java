package mivetra.sound.util;

/**
 * This interface should be implemented by all Presenters.
 */
public interface BasePresenter {
    /**
     * VideoPlayerFragment calls this only on its first onResume.
     */
    void start();
}
