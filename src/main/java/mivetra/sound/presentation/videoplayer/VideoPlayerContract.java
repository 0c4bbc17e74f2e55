package mivetra.sound.presentation.videoplayer;

import mivetra.sound.domain.model.Video;
import mivetra.sound.util.BasePresenter;
import mivetra.sound.util.BaseView;

/**
 * This specifies the contract between the view and the presenter.
 */
@SuppressWarnings("ALL")
public class VideoPlayerContract {

    /**
     * Implemented by VideoPlayerFragment. The presenter drives the screen through these calls and
     * never touches the player directly.
     */
    interface View extends BaseView<Presenter> {
        // Sets the current video and shows its title
        void setVideo(Video video);

        // Called when the user presses the back button
        void backPressed();

        // Shares the current video
        void shareVideo();

        // Shows an error ui when cannot initialize youtube player
        void showErrorUi();

        // Shows Google Play App to download YouTube
        void showGooglePlayApp();

        // When we should show the Video List UI
        void showVideoListUi();

        // Plays the video
        void playVideo();
    }

    /**
     * The fragment calls updateVideo with the action_view string each time it cues a video.
     */
    interface Presenter extends BasePresenter {

        /**
         * Updates the video.
         * @param action The update action.
         */
        void updateVideo(String action);
    }
}
