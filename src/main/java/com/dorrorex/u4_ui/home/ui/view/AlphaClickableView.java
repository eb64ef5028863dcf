/*
 * A view that dims while pressed. On touch down it sets the background drawable set through
 * setBackgroundDrawable to half alpha, or the whole view when there is none. It restores full
 * alpha on up or cancel.
 */
package com.dorrorex.u4_ui.home.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 可点击改变透明度的自定义控件
 */

public class AlphaClickableView extends View {
    public AlphaClickableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * While null, onTouchEvent fades the whole view instead of the drawable.
     */
    public Drawable backgroundDrawable = null;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (null != backgroundDrawable) {
                    // 0xFF is fully opaque and 0x80 is 128 of 255, about half, matching the 1.0
                    // and 0.5 view alpha values used when there is no drawable.
                    backgroundDrawable.setAlpha(0xFF);
                } else {
                    setAlpha(1.0F);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (null != backgroundDrawable) {
                    backgroundDrawable.setAlpha(0x80);
                } else {
                    setAlpha(0.5F);
                }
                break;
            default:
        }
        // Every event still goes to View, so click and long-press handling work as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public final void setBackgroundDrawable(Drawable drawable) {
        backgroundDrawable = drawable;
        super.setBackgroundDrawable(drawable);
    }
}
