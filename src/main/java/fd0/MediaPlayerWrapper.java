package fd0;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import java.util.Collections;

import gd0.PlayControllerView;
import gd0.VideoPlayerConfig;

/**
 * The device's MediaPlayer drawing on a TextureView. It plays a URL in its container, reports
 * start, pause, end, progress, size and seeks as VideoPlayer events, and asks before it plays on
 * mobile data until the user allowed that once.
 */
public class MediaPlayerWrapper extends VideoPlayer {
    private static final long PROGRESS_INTERVAL_MS = 500;
    /** The user allowed playing on mobile data in this run of the app. */
    private static boolean sMobileNetAllowed;

    private final Context context;
    private final TextureView textureView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String url;
    private boolean prepared;
    private boolean paused;
    private boolean muted;
    private boolean looping;
    private int seekFrom;
    private long seekDelta;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                PlayControllerView controls = container != null ? container.getPlayControllerView() : null;
                if (controls != null) {
                    controls.onProgress(getCurrentPosition(), getDuration());
                }
                notifyEvent(EVENT_PROGRESS, getCurrentPosition(), null);
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public MediaPlayerWrapper(Context context) {
        this.context = context;
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    @Override
    public View getVideoView() {
        return textureView;
    }

    public String getUrl() {
        return url;
    }

    /** Plays without sound, unless the container's options say otherwise. */
    public void setMuted(boolean muted) {
        this.muted = muted;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
        }
    }

    /** Starts again at the end, unless the container's options say otherwise. */
    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    /** Lets the next plays use mobile data without asking again. */
    public static void allowMobileNet() {
        sMobileNetAllowed = true;
    }

    /** Plays url from its start; on mobile data the container is asked first (Tips_Mobile_Net). */
    public void play(String url) {
        release();
        this.url = url;
        if (!sMobileNetAllowed && isOnMobileNet()) {
            notifyStatus(PlayerState.DisplayStatus.Tips_Mobile_Net);
            return;
        }
        VideoPlayerConfig.Options options = container != null ? container.getVideoConfig() : null;
        mediaPlayer = new MediaPlayer();
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        boolean mute = options != null ? options.muted : muted;
        mediaPlayer.setLooping(options != null ? options.looping : looping);
        mediaPlayer.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                notifyEvent(EVENT_VIDEO_SIZE, 0, null);
                if (!paused) {
                    start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(progressTask);
                notifyEvent(EVENT_COMPLETED, 0, null);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                handler.removeCallbacks(progressTask);
                notifyStatus(PlayerState.DisplayStatus.Tips_Error);
                return true;
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    notifyEvent(EVENT_RENDERING_START, 0, null);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    notifyStatus(PlayerState.DisplayStatus.MediaAndLoading);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    notifyStatus(PlayerState.DisplayStatus.Media);
                }
                return false;
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                notifyEvent(EVENT_SEEK_END, 0, Collections.singletonMap(seekFrom, getCurrentPosition()));
            }
        });
        try {
            mediaPlayer.setDataSource(context, android.net.Uri.parse(url));
            notifyStatus(PlayerState.DisplayStatus.Loading);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            notifyStatus(PlayerState.DisplayStatus.Tips_Error);
        }
    }

    private void start() {
        mediaPlayer.start();
        notifyStatus(PlayerState.DisplayStatus.Media);
        notifyEvent(EVENT_STARTED, 1, null);
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void pause() {
        paused = true;
        if (isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressTask);
            notifyEvent(EVENT_PAUSED, 0, null);
        }
    }

    /** Goes on after a pause; plays again when nothing is loaded. */
    public void resume() {
        paused = false;
        if (mediaPlayer == null) {
            if (url != null) {
                play(url);
            }
        } else if (prepared && !mediaPlayer.isPlaying()) {
            start();
        }
    }

    /** Moves to position (ms); the move is reported when the player got there. */
    public void seekTo(int position) {
        if (mediaPlayer != null && prepared) {
            seekFrom = getCurrentPosition();
            seekDelta = position - seekFrom;
            mediaPlayer.seekTo(position);
        }
    }

    public int getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    /** How far the last seek moved, in ms (negative backwards). */
    public long getSeekDelta() {
        return seekDelta;
    }

    public Pair<Integer, Integer> getVideoSize() {
        return mediaPlayer != null && prepared ? Pair.create(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight())
                : Pair.create(0, 0);
    }

    /** Stops and lets go of the video; the view stays in its container. */
    public void release() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        paused = false;
    }

    private boolean isOnMobileNet() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
