/*
 * A FrameLayout that reports an exposure through JsTagDecoder.reportShow each time its window
 * becomes VISIBLE, then notifies an optional listener.
 */
package com.welvotro.sdk.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import jstag.JsTagDecoder;

/**
 * 曝光统计
 */
public class ShowStatView extends FrameLayout {
    private onStatViewShowListener mListener;
    public ShowStatView(Context context) {
        super(context);
    }

    public ShowStatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowStatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Every change back to VISIBLE reports again, so one view can report several times; the
        // report comes before the listener call.
        if (visibility == VISIBLE) {
            JsTagDecoder.reportShow(getContext(), this);
            if (null != mListener) mListener.onStatViewShow();
        }
    }

    /**
     * Passing null stops the callback.
     */
    public void setStatWindowVisbilityChangedListener(onStatViewShowListener mListener) {
        this.mListener = mListener;
    }

    public interface onStatViewShowListener{
        void onStatViewShow();
    }
}
