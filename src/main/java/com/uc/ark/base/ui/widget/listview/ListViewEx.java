/*
 * A ListView that catches exceptions thrown by the framework during layout, focus changes and
 * touch handling, and ignores item clicks while it is being removed from its window. The detaching
 * flag links onDetachedFromWindow to performItemClick.
 */
package com.uc.ark.base.ui.widget.listview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import fc.CommonConstants;
public class ListViewEx extends ListView {

    /**
     * True only while super.onDetachedFromWindow() runs; performItemClick reads it to drop clicks.
     */
    public boolean detaching;

    public ListViewEx(Context context) {
        super(context);
    }

    public ListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 布局异常时吞掉，避免崩溃
    @Override
    public final void layoutChildren() {
        try {
            super.layoutChildren();
        } catch (Exception e) {
            int debugLevel = CommonConstants.debugLevel;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Set before the super call so that a click dispatched during detachment sees the flag.
        detaching = true;
        super.onDetachedFromWindow();
        detaching = false;
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        try {
            super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        } catch (Exception e) {
            int debugLevel = CommonConstants.debugLevel;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            int debugLevel = CommonConstants.debugLevel;
            // A swallowed failure reports the event as not consumed.
            return false;
        }
    }

    // 从窗口移除过程中不响应点击
    @Override
    public final boolean performItemClick(View view, int position, long id) {
        return !detaching && super.performItemClick(view, position, id);
    }
}
