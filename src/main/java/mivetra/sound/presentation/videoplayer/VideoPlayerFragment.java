/*
 * Hosts a YouTube player inside this fragment and acts as the view half of the video player
 * contract. onCreateView nests the player fragment and starts its asynchronous initialization only
 * when the YouTube app is installed. The success callback stores the player and cues the current
 * video. The presenter must be set before the first onResume, which starts it once, and playVideo
 * reports a view action back to it. The fullscreen state reported by the player decides whether
 * back leaves fullscreen or finishes the activity.
 */
package mivetra.sound.presentation.videoplayer;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.gson.internal.$Gson$Preconditions;

import mivetra.sound.R;
import mivetra.sound.domain.model.Video;

/**
 * Fragment for Video Player.
 */
@SuppressWarnings("ConstantConditions")
public class VideoPlayerFragment extends Fragment implements VideoPlayerContract.View
{
    /**
     * Must be set through setPresenter before the fragment first resumes, because onResume and
     * playVideo call it directly.
     */
    private VideoPlayerContract.Presenter mPresenter;

    private TextView mVideoTitle;

    /**
     * Assigned in onInitializationSuccess for a fresh player; playVideo and backPressed call into
     * it.
     */
    protected YouTubePlayer mPlayer;

    /**
     * Set by setVideo. While it is null, playVideo does nothing; getShareText reads its title and
     * link.
     */
    private Video mCurrentVideo;

    private CoordinatorLayout mCoordinatorView;

    private Button mShareButton;

    /**
     * Mirrors the player's fullscreen callback. It is cleared when back exits fullscreen or the
     * configuration turns portrait.
     */
    private boolean mIsFullScreenVideo = false;

    /**
     * Makes onResume start the presenter once per fragment instance rather than on every return to
     * the foreground.
     */
    private boolean mIsFirstTime = true;

    public static VideoPlayerFragment newInstance()
    {
        return new VideoPlayerFragment();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mIsFirstTime) {
            mPresenter.start();
            mIsFirstTime = false;
        }
    }

    @Override
    public void setPresenter(@NonNull VideoPlayerContract.Presenter presenter)
    {
        // checkNotNull throws a NullPointerException for a null argument and otherwise returns it,
        // so a null presenter is never stored here.
        mPresenter = $Gson$Preconditions.checkNotNull(presenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.video_player_fragment, container, false);

        // The player fragment goes through this fragment's own manager into a frame of this
        // layout, once: after a restore that manager holds it already. commit() only schedules the add.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        YouTubePlayerSupportFragment playerFragment = (YouTubePlayerSupportFragment)
                getChildFragmentManager().findFragmentById(R.id.frame_youtube_player);
        if (playerFragment == null) {
            playerFragment = new YouTubePlayerSupportFragment();
            transaction.add(R.id.frame_youtube_player, playerFragment);
            transaction.commit();
        }

        mVideoTitle = root.findViewById(R.id.text_video_title);

        mCoordinatorView = root.findViewById(R.id.layout_coordinator);
        mShareButton = root.findViewById(R.id.button_share);
        mShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareVideo();
            }
        });

        // Initialization reports back later through mOnInitializedListener. Without the YouTube
        // app the player fragment is still added, but it is never initialized and the snackbar
        // appears instead.
        if (canInitializeYoutube()) {
            playerFragment.initialize(getString(R.string.id_youtube_api_key), mOnInitializedListener);
        } else {
            showErrorUi();
        }

        return root;
    }

    /**
     * As a field initializer it is created along with the fragment, so it already exists when
     * onCreateView passes it to initialize.
     */
    YouTubePlayer.OnInitializedListener mOnInitializedListener = new YouTubePlayer.OnInitializedListener() {
        @Override
        public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                            YouTubePlayer player,
                                            boolean wasRestored) {
            // Only a fresh player is stored and cued, so mPlayer stays unset after a restore.
            if (!wasRestored)
            {
                mPlayer = player;
                mPlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                    @Override
                    public void onFullscreen(boolean isFullScreen) {
                        mIsFullScreenVideo = isFullScreen;
                    }
                });
                playVideo();
            }
        }

        @Override
        public void onInitializationFailure(YouTubePlayer.Provider provider,
                                            YouTubeInitializationResult result) {

        }
    };

    @Override
    public void setVideo(Video video)
    {
        mCurrentVideo = video;
        mVideoTitle.setText(video.getVideoTitle());
    }

    @Override
    public void playVideo()
    {
        // The isAdded and getActivity checks matter because getString below needs the fragment
        // attached to a context.
        if (mCurrentVideo != null && getActivity() != null && isAdded())
        {
            String videoLink = mCurrentVideo.getVideoLink();
            // Retrieve the video id
            String searchFormat = "?v=";
            // Everything after "?v=" becomes the id, so a link ending "watch?v=abc123" yields
            // "abc123". Any later parameters stay attached to the id. Without "?v=", indexOf gives
            // -1 and the id starts at index 2.
            String videoId = videoLink.substring(videoLink.indexOf(searchFormat) + searchFormat.length());
            // Cue the video
            mPlayer.cueVideo(videoId);

            // Once the video is cued, the presenter is told that a view happened, passing the
            // action_view string.
            mPresenter.updateVideo(getString(R.string.action_view));
        }
    }

    @Override
    public void backPressed()
    {
        // While fullscreen, back only leaves fullscreen; the next press finishes the activity.
        if (mIsFullScreenVideo)
        {
            mPlayer.setFullscreen(false);
            mIsFullScreenVideo = false;
        }
        else
        {
            showVideoListUi();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // Returning to portrait clears the flag, so the following back press finishes the
        // activity.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            mIsFullScreenVideo = false;
        }
    }

    @Override
    public void showErrorUi()
    {
        // An indefinite snackbar stays until its action is tapped or it is replaced, so the
        // download offer remains visible.
        Snackbar snackbar = Snackbar
                .make(mCoordinatorView, R.string.youtube_alert, Snackbar.LENGTH_INDEFINITE);
        snackbar.setDuration(Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.youtube_alert_download, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showGooglePlayApp();
                    }
                });
        snackbar.setActionTextColor(getResources().getColor(R.color.snackbar_button));
        snackbar.show();
    }

    @Override
    public void shareVideo()
    {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getShareText());
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    @Override
    public void showGooglePlayApp()
    {
        // The market scheme opens the store listing for the YouTube app package, which
        // canInitializeYoutube checks for.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.google.android.youtube")));
    }

    @Override
    public void showVideoListUi()
    {
        // Finishing the host activity is how the list screen is shown, by returning to whatever
        // lies beneath it.
        getActivity().finish();
    }

    private String getShareText()
    {
        // The result is "<app name> - <share_url filled with package name>", then a newline, then
        // "<title> - <link>". For example: "App - store text" followed by "Song - link" on the
        // next line.
        return getActivity().getString(R.string.app_name) + " - " +
                getActivity().getString(R.string.share_url, getActivity().getPackageName()) + "\n" +
                mCurrentVideo.getVideoTitle() + " - " + mCurrentVideo.getVideoLink();
    }

    private boolean canInitializeYoutube()
    {
        try {
            // getApplicationInfo throws NameNotFoundException when no package with that name is
            // installed; flag 0 asks for no extra metadata.
            getActivity().getPackageManager().getApplicationInfo("com.google.android.youtube", 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
