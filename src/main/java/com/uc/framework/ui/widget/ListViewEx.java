/*
 * Extends ListView so that exceptions thrown during layout, focus changes and touch handling are
 * passed to ErrorReporter.report instead of propagating.
 */
package com.uc.framework.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import errors.ErrorReporter;

public class ListViewEx extends ListView {
    public ListViewEx(Context context) {
        super(context);
    }

    public ListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void layoutChildren() {
        try {
            super.layoutChildren();
        } catch (Exception e) {
            // The failed layout pass is reported and not retried here.
            ErrorReporter.report(e);
        }
    }

    public final void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect) {
        try {
            super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public final boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            ErrorReporter.report(e);
            // Returning false marks the event as not handled by this view.
            return false;
        }
    }
}
