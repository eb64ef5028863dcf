/*
 * Sends every touch and key event to just one child, picked by index, instead of letting
 * FrameLayout dispatch them normally; the index starts at 0. setTargetChild ignores indexes
 * outside the current children and moves focus to the new target.
 */
package com.zalvilor.android.browser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class EventRedirectingFrameLayout extends FrameLayout {
    private int targetChild;

    public EventRedirectingFrameLayout(Context context) {
        super(context);
    }

    public EventRedirectingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventRedirectingFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTargetChild(int targetChild) {
        if (targetChild >= 0 && targetChild < getChildCount()) {
            this.targetChild = targetChild;
            getChildAt(targetChild).requestFocus();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getChildAt yields null when the index no longer matches a child, for example after
        // children are removed. The event is then reported as unhandled.
        View target = getChildAt(targetChild);
        return target != null ? target.dispatchTouchEvent(ev) : false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View target = getChildAt(targetChild);
        return target != null ? target.dispatchKeyEvent(event) : false;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        View target = getChildAt(targetChild);
        return target != null ? target.dispatchKeyEventPreIme(event) : false;
    }
}
