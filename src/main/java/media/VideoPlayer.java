package media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

/**
 * A plain video player over the platform's VideoView: plays one URL in its view and reports what
 * happens to its listener.
 */
public class VideoPlayer {
    /** The video is being prepared; arg1 is 0. */
    public static final int EVENT_PREPARING = 1001;
    /** The video plays; arg1 is its duration in milliseconds. */
    public static final int EVENT_STARTED = 1004;
    /** Playback reached the end. */
    public static final int EVENT_COMPLETED = 1005;
    /** Playback failed; arg1 is the platform's error code. */
    public static final int EVENT_ERROR = 1006;

    /** Told of the events of a player. */
    public interface Listener {
        void onPlayerEvent(VideoPlayer videoPlayer, int event, int arg1, Object args);
    }

    private final VideoView mVideoView;
    private Listener mListener;
    private String mUrl;

    public VideoPlayer(Context context) {
        mVideoView = new VideoView(context);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mVideoView.start();
                notifyEvent(EVENT_STARTED, mp.getDuration());
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                notifyEvent(EVENT_COMPLETED, 0);
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                notifyEvent(EVENT_ERROR, what);
                return true;
            }
        });
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /** The view that shows the video. */
    public View getView() {
        return mVideoView;
    }

    public String getUrl() {
        return mUrl;
    }

    /** Starts loading url; it plays as soon as it is prepared. */
    public void play(String url) {
        mUrl = url;
        notifyEvent(EVENT_PREPARING, 0);
        mVideoView.setVideoURI(Uri.parse(url));
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    /** Stops playback and lets go of the video. */
    public void stop() {
        mVideoView.stopPlayback();
        mUrl = null;
    }

    private void notifyEvent(int event, int arg1) {
        if (mListener != null) {
            mListener.onPlayerEvent(this, event, arg1, mUrl);
        }
    }
}
