package com.uc.ark.sdk.components.card.ui.video;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.NonNull;

import gj.UiEventHandler;

/**
 * A video card in a list of immersed videos: the item in focus shows clear, the others are dimmed;
 * an item that is dimmed or scrolled away stops its video.
 */
public class VideoImmersedPlayableNewStyleCard extends VideoPlayableNewStyleCard {

    /** Alpha of the dimming over an item out of focus. */
    private static final int DIM_ALPHA = 153;
    private static final long FADE_DURATION = 300;

    private final ColorDrawable mDimDrawable = new ColorDrawable(0xFF000000);
    private ValueAnimator mDimAnimator;

    public VideoImmersedPlayableNewStyleCard(@NonNull Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        mDimDrawable.setAlpha(0);
        setForeground(mDimDrawable);
    }

    /** Another item took the focus: this one dims and stops its video. */
    public void deactivateItemView() {
        setDim(DIM_ALPHA, true);
        onResetVideo();
    }

    /** The item came into focus: the dimming fades out. */
    public void visibleItemView() {
        setDim(0, true);
    }

    public void visibleItemViewImmediately() {
        setDim(0, false);
    }

    /** The item left the screen: it is dimmed at once and stops its video. */
    public void disVisibleItemView() {
        setDim(DIM_ALPHA, false);
        onResetVideo();
    }

    /** Stops the video if this card plays it and shows the cover again. */
    public void onResetVideo() {
        if (mVideoWidget != null && mVideoWidget.hasVideo() && mUiEventHandler != null) {
            mUiEventHandler.handleEvent(110, null, null);
        }
        if (mVideoWidget != null) {
            mVideoWidget.onReset();
        }
    }

    private void setDim(int alpha, boolean animate) {
        if (mDimAnimator != null) {
            mDimAnimator.cancel();
            mDimAnimator = null;
        }
        if (!animate) {
            mDimDrawable.setAlpha(alpha);
            invalidate();
            return;
        }
        mDimAnimator = ValueAnimator.ofInt(mDimDrawable.getAlpha(), alpha);
        mDimAnimator.setDuration(FADE_DURATION);
        mDimAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mDimDrawable.setAlpha((Integer) animation.getAnimatedValue());
                invalidate();
            }
        });
        mDimAnimator.start();
    }
}
