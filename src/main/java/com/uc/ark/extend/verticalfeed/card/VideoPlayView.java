package com.uc.ark.extend.verticalfeed.card;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.uc.ark.data.biz.ContentEntity;

import gj.UiEventHandler;
import wj.EventParams;

/**
 * A bare vertical video: the player view and its controller without title or actions. Taps pause
 * and go on; the back key goes to the listener first.
 */
public class VideoPlayView extends FrameLayout {
    public interface Listener {
        /** True when the back press was taken. */
        boolean onBackPressed();
    }

    /** A listener that takes nothing unless it overrides it. */
    public static class SimpleListener implements Listener {
        @Override
        public boolean onBackPressed() {
            return false;
        }
    }

    private final VerticalVideoController controller;
    private Listener listener;

    /** playerView: the view to play in, or null for a plain one. */
    public VideoPlayView(Context context, UiEventHandler uiEventHandler, VerticalVideoPlayerView playerView) {
        super(context);
        controller = new VerticalVideoController(context, uiEventHandler,
                playerView != null ? playerView : new VerticalVideoPlayerView(context));
        controller.setShowInfo(false);
        controller.setShowActions(false);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMuted(boolean muted) {
        controller.getPlayer().setMuted(muted);
    }

    public void setAutoLoop(boolean autoLoop) {
        controller.getPlayer().setLooping(autoLoop);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Shows entity's cover; scene: where it plays (Constants). */
    public void bindData(ContentEntity entity, String scene) {
        controller.bind(entity, scene);
    }

    /** Plays the bound video; fromStart plays it again from its start. */
    public void play(EventParams params, boolean fromStart) {
        controller.play(params, fromStart);
    }

    /** Stops the video and shows the cover again. */
    public void release() {
        controller.unbind();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && listener != null && listener.onBackPressed()) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
