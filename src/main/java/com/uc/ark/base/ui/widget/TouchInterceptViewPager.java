/*
 * A ViewPager that, when interceptEnabled is true, lets child views keep touch events. On down and
 * move it walks the view tree under the raw touch point, and if any InterceptChecker view on that
 * path asks for the event, the pager neither intercepts nor handles it. With the flag off, it
 * behaves as a plain ViewPager. It also tells SwipeBackHelper whether it can scroll any further
 * left.
 */
package com.uc.ark.base.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import swipe.SwipeBackHelper;

public class TouchInterceptViewPager extends ViewPager implements SwipeBackHelper.LeftEdgeChecker {
    /**
     * A single rect reused for every hit test to avoid allocating one per child per event.
     */
    public final Rect tempRect = new Rect();
    public boolean interceptEnabled = false;

    public TouchInterceptViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchInterceptViewPager(Context context) {
        super(context);
    }

    // 递归查找触点下的子View，判断是否由子View自己处理该事件
    public final boolean checkIntercept(View v, int x, int y, MotionEvent ev) {
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            // Children are walked from last to first, so the topmost drawn child is tried first,
            // and the first true result ends the search.
            for (int i = vg.getChildCount() - 1; i >= 0; i--) {
                View child = vg.getChildAt(i);
                // Global visible rects are in screen coordinates, matching the raw x and y that
                // the callers pass in.
                child.getGlobalVisibleRect(tempRect);
                if (tempRect.contains(x, y)) {
                    if (checkIntercept(child, x, y, ev)) {
                        return true;
                    }
                }
            }
        }
        // The view itself is asked only after none of its children under the point returned true.
        if (v instanceof InterceptChecker) {
            return ((InterceptChecker) v).isNeedIntercept(ev);
        } else {
            return false;
        }
    }

    /**
     * 是否已到达左边缘（无法再向左滚动）
     */
    @Override
    public final boolean isLeftEdge() {
        // Any negative direction tests leftward scrolling, so this is true once page content can't
        // move further left.
        return !(canScrollHorizontally(-2));
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!interceptEnabled) {
            return super.onInterceptTouchEvent(ev);
        }

        // Only down and move are checked, while up, cancel and other actions always reach the
        // ViewPager.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                boolean ret = checkIntercept(this, (int) ev.getRawX(), (int) ev.getRawY(), ev);
                if (ret) {
                    // Returning false leaves the gesture with the child that asked for it.
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!this.interceptEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (checkIntercept(this, (int) event.getRawX(), (int) event.getRawY(), event)) {
                    // Returning false means the pager does not consume the event, so it is not
                    // used for paging.
                    return false;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public interface InterceptChecker {
        boolean isNeedIntercept(MotionEvent motionEvent);
    }
}
