/*
 * Extends ScrollView, forwarding the constructor and scroll callback unchanged to the platform
 * implementation.
 */
package com.uc.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewEx extends ScrollView {
    public ScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
