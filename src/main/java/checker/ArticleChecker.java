package checker;

import com.uc.ark.sdk.components.card.ui.video.VideoPlayableWidget;

import media.VideoPlayer;
import videocache.VideoCacheInfo;

/**
 * The feed's video playback: plays one video at a time in place, in the card widget that asked for
 * it.
 */
public class ArticleChecker {
    public String channelId;

    private VideoPlayer mPlayer;
    private VideoPlayableWidget mWidget;
    private VideoCacheInfo mCachedVideo;

    /** Stops what plays and plays url over the widget's cover. */
    public void play(VideoPlayableWidget widget, String url) {
        stop();
        mWidget = widget;
        mPlayer = new VideoPlayer(widget.getContext());
        mPlayer.setListener(widget);
        widget.onAttachVideo(mPlayer.getView());
        mPlayer.play(url);
        // The platform player streams the video and keeps no local copy of it.
        mCachedVideo = new VideoCacheInfo(url, null);
    }

    public boolean isPlaying() {
        return mPlayer != null;
    }

    /** The video played last and its local copy, if it has one. */
    public VideoCacheInfo getCachedVideo() {
        return mCachedVideo;
    }

    /** Stops playback and shows the widget's cover again. */
    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer = null;
        }
        if (mWidget != null) {
            mWidget.onReset();
            mWidget = null;
        }
    }
}
