package com.uc.ark.extend.verticalfeed.card;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Taps on a vertical player view: a single tap goes to its controller as a click on the player, a
 * double tap likes the video.
 */
public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final VerticalVideoPlayerView playerView;

    public PlayerGestureListener(VerticalVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    private VerticalVideoController controller() {
        return playerView.cardHolder instanceof VerticalVideoCardHolder
                ? ((VerticalVideoCardHolder) playerView.cardHolder).card : null;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        VerticalVideoController controller = controller();
        if (controller != null) {
            controller.onPlayerViewClick();
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        VerticalVideoController controller = controller();
        if (controller != null) {
            controller.onDoubleTapLike(e);
        }
        return true;
    }
}
