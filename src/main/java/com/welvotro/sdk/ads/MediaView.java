/*
 * A FrameLayout that holds one media child view and forwards play, stop, resize and destroy for it
 * to a NativeAd. Each control acts only when both the ad and the current child are set, and
 * otherwise does nothing.
 */
package com.welvotro.sdk.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Media View Widget
 */
public class MediaView extends FrameLayout {

    private View mLastRealMediaView;
    private NativeAd mNativeAd;

    public MediaView(Context context) {
        this(context, null);
    }

    public MediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNativeAd(NativeAd nativeAd) {

    }

    public void setNativeAd(NativeAd nativeAd, ViewGroup.LayoutParams layoutParams) {

    }

    /**
     * Player Controls -  Start
     */
    public void play() {
        if (mNativeAd != null && mLastRealMediaView != null) {
            mNativeAd.play(mLastRealMediaView);
        }
    }

    public void stop() {
        if (mNativeAd != null && mLastRealMediaView != null) {
            mNativeAd.stop(mLastRealMediaView);
        }
    }

    public void destroy() {
        // Teardown runs in this order: the ad releases the child first, then the ad reference is
        // dropped and the child is detached, so later controls become no-ops.
        if (mNativeAd != null && mLastRealMediaView != null) {
            mNativeAd.destroyMediaView(mLastRealMediaView);
            this.mNativeAd = null;
            removeView(mLastRealMediaView);
            mLastRealMediaView = null;
        }
    }


    public void resize(int width, int height) {
        if (mNativeAd != null && mLastRealMediaView != null) {
            mNativeAd.resize(mLastRealMediaView, width, height);
        }
    }

    public void setDefaultBackGround(Drawable drawable) {
        // Sets this container's background, which shows wherever the media child does not cover
        // it.
        setBackgroundDrawable(drawable);
    }

    public View getCurrentView() {
        return mLastRealMediaView;
    }

}
