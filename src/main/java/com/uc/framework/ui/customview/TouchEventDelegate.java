package com.uc.framework.ui.customview;

import android.view.MotionEvent;

/**
 * Sees a drawn view's touches beside the view's own handling; true when it used the touch.
 */
public interface TouchEventDelegate {
    boolean handleTouch(MotionEvent event);
}
