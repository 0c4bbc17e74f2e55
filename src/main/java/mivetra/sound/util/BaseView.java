package mivetra.sound.util;

/**
 * This is called when assigning a Presenter to the View.
 */
public interface BaseView<T extends BasePresenter> {

    /**
     * VideoPlayerFragment rejects a null presenter here.
     */
    void setPresenter(T presenter);
}
