/*
 * Measures views with unconstrained specs and judges how much of a view is on screen by comparing
 * its global visible rectangle with its measured size. isVisibleOnScreen also walks up through
 * each ancestor, stopping early at a hidden one or at a later sibling whose rectangle overlaps the
 * view.
 */
package com.zalvilor.android.browser.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {
    /**
     * UNSPECIFIED in both directions lets the view report the size it wants rather than one a
     * parent would allow. The call re-measures the view, replacing its measured size from the last
     * layout pass, and returns -1 for null.
     */
    public static int getMeasuredHeight(View view) {
        if (view == null) {
            return -1;
        }
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);

        return view.getMeasuredHeight();
    }

    public static int getMeasuredWidth(View view) {
        if (view == null) {
            return -1;
        }

        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);

        return view.getMeasuredWidth();
    }

    /**
     * Returns true when the view is not fully shown, sits in a hidden parent,
     * or is overlapped by a sibling drawn above it; false otherwise.
     */
    public static boolean isVisibleOnScreen(View view) {
        boolean callback = true;
        Rect rect = new Rect();
        boolean measure = view.getGlobalVisibleRect(rect);
        // Example: a view measured 200 px tall whose visible rectangle runs from top 500 to bottom
        // 620 gives 120 < 200, so it is not fully shown and the method returns true.
        boolean measureHeight = rect.bottom - rect.top >= view.getMeasuredHeight();
        boolean measureWidth = rect.right - rect.left >= view.getMeasuredWidth();
        if (measure && measureHeight && measureWidth) {
            View child = view;
            while (child.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) child.getParent();
                if (parent.getVisibility() != View.VISIBLE) {
                    return callback;
                }

                // Only children after this one are checked, as ViewGroup draws them later by
                // default and so above it. A child that is not found gives start equal to the
                // child count, and no sibling is checked.
                int start = indexOfChildView(child, parent) + 1;
                for (int i = start; i < parent.getChildCount(); i++) {
                    Rect r1 = new Rect();
                    view.getGlobalVisibleRect(r1);

                    View vTmp = parent.getChildAt(i);
                    Rect r2 = new Rect();
                    vTmp.getGlobalVisibleRect(r2);

                    if (Rect.intersects(r1, r2)) {
                        return callback;
                    }
                }

                // Moving up one level checks the later siblings of every ancestor too.
                child = parent;
            }

            callback = false;
        }

        return callback;
    }

    /**
     * 右一个View在属性结构中的位置
     *
     * @param child  View对象
     * @param parent View的父View
     * @return View的位置
     */
    private static int indexOfChildView(View child, ViewGroup parent) {
        int index = 0;
        for (; index < parent.getChildCount(); index++) {
            View cur = parent.getChildAt(index);
            if (cur == child) {
                break;
            }
        }

        return index;
    }

    public static boolean isClipped(View view) {
        Rect rect = new Rect();
        boolean measure = view.getGlobalVisibleRect(rect);
        // True when no part of the view is visible or its visible rectangle is narrower or shorter
        // than its measured size, which comes from the last measure call, including one made by
        // getMeasuredHeight or getMeasuredWidth above.
        return !measure || rect.width() < view.getMeasuredWidth() || rect.height() < view.getMeasuredHeight() || !measure ? true : false;
    }
}
