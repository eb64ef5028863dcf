package fd0;

import android.view.View;
import android.view.ViewGroup;

import rh.VideoPlayerContainer;

/**
 * A player of one video at a time in a container: it puts its video view into the container's
 * view, tells the container its events and display states, and takes the view out again.
 */
public abstract class VideoPlayer {
    /** The video's size is known; see MediaPlayerWrapper.getVideoSize. */
    public static final int EVENT_VIDEO_SIZE = 1000;
    /** Playback started; arg1 is 1 when it really plays. */
    public static final int EVENT_STARTED = 1001;
    public static final int EVENT_PAUSED = 1002;
    public static final int EVENT_COMPLETED = 1003;
    /** The position moved on while playing. */
    public static final int EVENT_PROGRESS = 1008;
    /** The first frame is drawn. */
    public static final int EVENT_RENDERING_START = 1010;
    /** A seek ended; extra maps the position before to the position after. */
    public static final int EVENT_SEEK_END = 1011;

    protected VideoPlayerContainer container;

    /** The view that shows the video. */
    public abstract View getVideoView();

    /** Moves the video view into container and reports to it from now on. */
    public void attach(VideoPlayerContainer container) {
        if (this.container == container) {
            return;
        }
        detach();
        this.container = container;
        View video = getVideoView();
        ViewGroup parent = container.getContainerView();
        parent.addView(video, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VideoPlayer.this.container != null) {
                    VideoPlayer.this.container.onClickPlayer();
                }
            }
        });
        container.onAttachVideo(video);
    }

    /** Takes the video view out of its container and resets the container. */
    public void detach() {
        if (container == null) {
            return;
        }
        View video = getVideoView();
        if (video.getParent() instanceof ViewGroup) {
            ((ViewGroup) video.getParent()).removeView(video);
        }
        VideoPlayerContainer old = container;
        container = null;
        old.onPlayerDisplayStatusChange(PlayerState.DisplayStatus.None);
        old.resetVideo();
    }

    protected void notifyEvent(int msg, int arg1, Object extra) {
        if (container != null) {
            container.onPlayerEvent(this, msg, arg1, extra);
        }
    }

    protected void notifyStatus(PlayerState.DisplayStatus status) {
        if (container != null) {
            container.onPlayerDisplayStatusChange(status);
        }
    }
}
