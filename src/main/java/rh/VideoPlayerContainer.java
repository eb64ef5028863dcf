package rh;

import android.view.View;
import android.view.ViewGroup;

import fd0.PlayerState;
import fd0.VideoPlayer;
import gd0.PlayControllerView;
import gd0.VideoPlayerConfig;

/**
 * The view a player plays in: it gives the player the group to put its video view in, its
 * options and controls, and hears what the player shows and does.
 */
public interface VideoPlayerContainer {
    /** The options of the player; null for the player's defaults. */
    VideoPlayerConfig.Options getVideoConfig();

    /** The player put its video view into the container view. */
    void onAttachVideo(View video);

    ViewGroup getContainerView();

    /** The controls that follow the playback; null for none. */
    PlayControllerView getPlayControllerView();

    /** The video view was tapped. */
    void onClickPlayer();

    void onPlayerDisplayStatusChange(PlayerState.DisplayStatus status);

    /** An event of the player (VideoPlayer.EVENT_*), with its argument and extra. */
    void onPlayerEvent(VideoPlayer player, int msg, int arg1, Object extra);

    /** The player left the container: back to the state before any video. */
    void resetVideo();
}
