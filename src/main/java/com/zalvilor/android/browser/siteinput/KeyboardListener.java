/*
 * Detects the soft keyboard from layout passes by taking the gap between the display height and
 * the bottom of the window's visible frame as the keyboard height. It reports through the abstract
 * onKeyboardStateChanged, with the keyboard's position and size when it shows and null when it
 * hides. The last reported height is kept so that repeated layouts with the same height are not
 * reported again. The constructor does not register the listener, so a caller must add it to a
 * ViewTreeObserver before onGlobalLayout runs.
 */
package com.zalvilor.android.browser.siteinput;

import android.app.Activity;
import android.graphics.Rect;
import androidx.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

public abstract class KeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public static class KeyboardInfo {
        public double left;
        public double bottom;
        public double width;
        public double height;

        public KeyboardInfo() {
        }
    }

    private double screenHeight;
    // Used to prevent multiple notifications on open keyboards.
    private int keyboardHeight =0 ;
    private View view;
    private final Rect visibleFrame = new Rect();

    /**
     * Throws NullPointerException on a null view; the view's context must be an Activity, because
     * onGlobalLayout casts it.
     */
    public KeyboardListener(View view) {
        if (view == null) {
            throw new NullPointerException("view is null");
        }

        final DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();
        this.screenHeight = metrics.heightPixels;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        View rootView = view.getRootView();
        if (rootView != null) {

            final DisplayMetrics metrics = new DisplayMetrics();
            ((Activity)view.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Fills the reused visibleFrame with the window area left uncovered by system UI and
            // the keyboard.
            rootView.getWindowVisibleDisplayFrame(visibleFrame);
            // Keyboard height
            int keyboardHeight = metrics.heightPixels - visibleFrame.bottom;

            // Reports a showing keyboard only when the height changed and is above 20 px. A height
            // of exactly 20 matches neither branch, so nothing is reported.
            if (this.keyboardHeight != keyboardHeight && keyboardHeight > 20) {
                this.keyboardHeight = keyboardHeight;
                KeyboardInfo keyboardInfo = new KeyboardInfo();
                keyboardInfo.left = visibleFrame.left;
                keyboardInfo.bottom = visibleFrame.bottom;
                keyboardInfo.width = visibleFrame.width();
                keyboardInfo.height = this.keyboardHeight;
                notifyKeyboardChange(true, keyboardInfo);
            } else if (keyboardHeight < 0 || (this.keyboardHeight > 0 && keyboardHeight < 20)) {
                this.keyboardHeight = keyboardHeight;
                notifyKeyboardChange(false, null);
            }
        }
    }

    private void notifyKeyboardChange(boolean isShowing, @Nullable KeyboardInfo keyboardInfo) {
        onKeyboardStateChanged(isShowing,keyboardInfo);
    }

    public abstract void onKeyboardStateChanged(boolean isShowing, @Nullable KeyboardInfo keyboardInfo);
}
