package com.uc.ark.extend.verticalfeed.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemVideo;

import java.util.ArrayList;
import java.util.List;

import fd0.MediaPlayerWrapper;
import gj.UiEventHandler;
import h30.DimenUtils;
import ij.ResUtils;
import q30.StringUtils2;
import tj.ContentKeys;
import ui.ArticleImageHelper;
import widget.ActionBar;
import wj.EventParams;

/**
 * Plays the video of a vertical feed card in its player view: a loading spinner over the player,
 * and at the bottom the title (info) and the like/share bar (actions). A tap on the player pauses
 * or goes on, a double tap likes; the player's events go to the registered player callbacks, and
 * the start and stop of playback to the listener.
 */
public class VerticalVideoController extends RelativeLayout {
    /** Told of likes and of playback starting or stopping (ContentKeys.KEY_VISIBLE_TO_USER). */
    public interface Listener {
        void onLike(ContentEntity contentEntity);

        /** The params are recycled by the listener. */
        void onPlayerEvent(EventParams params);
    }

    /** A listener that also decides about taps and pauses and adds to the play params. */
    public interface Callback extends Listener {
        /** True when the tap was taken. */
        boolean onPlayerViewClick(VerticalVideoPlayerView playerView);

        void fillPlayParams(EventParams params);

        /** True when the callback paused the video itself. */
        boolean onRequestPause();
    }

    public final VerticalVideoPlayerView playerView;
    public final ProgressBar loadingView;
    public final LinearLayout bottomLayout;
    /** Space below the title and actions inside the bottom layout. */
    public final int bottomOffset = DimenUtils.dpToPx(10);
    public List<VerticalVideoPlayerView.PlayerCallback> callbacks;
    private final TextView titleView;
    private final ActionBar actionBar;
    private final MediaPlayerWrapper player;
    private Listener listener;
    private ContentEntity contentEntity;
    private Article article;
    public String scene;

    public VerticalVideoController(Context context, UiEventHandler uiEventHandler, VerticalVideoPlayerView playerView) {
        super(context);
        this.playerView = playerView;
        player = new MediaPlayerWrapper(context);
        playerView.cardHolder = new VerticalVideoCardHolder(this);
        playerView.playerListener = new Dispatcher();
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        LayoutParams loadingParams = new LayoutParams(DimenUtils.dpToPx(40), DimenUtils.dpToPx(40));
        loadingParams.addRule(CENTER_IN_PARENT);
        addView(loadingView, loadingParams);

        bottomLayout = new LinearLayout(context);
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomLayout.setGravity(Gravity.BOTTOM);
        int margin = DimenUtils.dpToPx(12);
        bottomLayout.setPadding(margin, 0, margin, bottomOffset);
        titleView = new TextView(context);
        titleView.setTextColor(ResUtils.getColor("iflow_v_feed_text", null));
        titleView.setMaxLines(3);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        bottomLayout.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        actionBar = new ActionBar(context);
        actionBar.setUiEventHandler(uiEventHandler);
        actionBar.setLikeListener(new ActionBar.Listener() {
            @Override
            public void onClick(MotionEvent event) {
                if (listener != null) {
                    listener.onLike(contentEntity);
                }
            }
        });
        bottomLayout.addView(actionBar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottomParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomLayout, bottomParams);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setShowInfo(boolean show) {
        titleView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowActions(boolean show) {
        actionBar.setVisibility(show ? VISIBLE : GONE);
    }

    /** Shows entity's cover and title; what played before stops. scene: where it plays (Constants). */
    public void bind(ContentEntity entity, String scene) {
        stop();
        contentEntity = entity;
        article = (Article) entity.getBizData();
        this.scene = scene;
        playerView.bindArticle(article);
        titleView.setText(article.title);
        actionBar.bind(entity);
    }

    public void unbind() {
        stop();
        contentEntity = null;
        article = null;
    }

    /**
     * Plays the bound article's video. params: the play params to start from, or null; fromStart
     * plays it again from its start even when it was paused.
     */
    public void play(EventParams params, boolean fromStart) {
        IflowItemVideo video = article != null ? ArticleImageHelper.getVideo(article) : null;
        if (video == null || StringUtils2.isEmpty(video.url)) {
            return;
        }
        player.attach(playerView);
        if (fromStart || !video.url.equals(player.getUrl())) {
            player.play(video.url);
        } else {
            player.resume();
        }
        EventParams playParams = params != null ? params : EventParams.obtain();
        playParams.put(ContentKeys.CONTENT_ENTITY, contentEntity);
        playParams.put(ContentKeys.KEY_VISIBLE_TO_USER, Boolean.TRUE);
        if (listener instanceof Callback) {
            ((Callback) listener).fillPlayParams(playParams);
        }
        if (listener != null) {
            listener.onPlayerEvent(playParams);
        } else {
            playParams.recycle();
        }
    }

    /** The player this controller plays through. */
    public MediaPlayerWrapper getPlayer() {
        return player;
    }

    /** Goes on with a paused video, or plays it. */
    public void startPlay() {
        play(null, false);
    }

    public void pause() {
        player.pause();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /** A single tap on the player: the callback may take it; else it pauses or goes on. */
    public void onPlayerViewClick() {
        if (listener instanceof Callback && ((Callback) listener).onPlayerViewClick(playerView)) {
            return;
        }
        if (player.isPlaying()) {
            if (!(listener instanceof Callback) || !((Callback) listener).onRequestPause()) {
                player.pause();
            }
        } else {
            startPlay();
        }
    }

    /** A double tap on the player likes an article that isn't liked yet. */
    public void onDoubleTapLike(MotionEvent event) {
        if (article != null && !article.hasLike) {
            actionBar.performLike(event);
        }
    }

    private void stop() {
        boolean wasPlaying = player.getUrl() != null;
        player.release();
        player.detach();
        if (wasPlaying && listener != null) {
            EventParams params = EventParams.obtain();
            params.put(ContentKeys.CONTENT_ENTITY, contentEntity);
            params.put(ContentKeys.KEY_VISIBLE_TO_USER, Boolean.FALSE);
            listener.onPlayerEvent(params);
        }
    }

    /** Hands the player view's callbacks on to every registered callback. */
    private class Dispatcher implements VerticalVideoPlayerView.PlayerCallback {
        private List<VerticalVideoPlayerView.PlayerCallback> targets() {
            return callbacks != null ? new ArrayList<>(callbacks) : new ArrayList<VerticalVideoPlayerView.PlayerCallback>();
        }

        @Override
        public void onPause() {
            for (VerticalVideoPlayerView.PlayerCallback callback : targets()) {
                callback.onPause();
            }
        }

        @Override
        public void onProgress(int position, int duration) {
            for (VerticalVideoPlayerView.PlayerCallback callback : targets()) {
                callback.onProgress(position, duration);
            }
        }

        @Override
        public void onEnd() {
            for (VerticalVideoPlayerView.PlayerCallback callback : targets()) {
                callback.onEnd();
            }
        }

        @Override
        public void onPlayed(int playCount, boolean newPlay) {
            for (VerticalVideoPlayerView.PlayerCallback callback : targets()) {
                callback.onPlayed(playCount, newPlay);
            }
        }

        @Override
        public void onGestureResult(Object obj, boolean result) {
            for (VerticalVideoPlayerView.PlayerCallback callback : targets()) {
                callback.onGestureResult(obj, result);
            }
        }
    }
}
