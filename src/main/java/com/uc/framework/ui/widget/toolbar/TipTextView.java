/*
 * A TextView that is registered with StatsManager as an event listener under id 1026 only while it
 * is attached to a window. Its draw and size-change hooks only call through to TextView.
 */
package com.uc.framework.ui.widget.toolbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import rk.EventListener;
import rk.StatsManager;
import rk.StringResolver;

public class TipTextView extends TextView implements EventListener {

    public TipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so the manager holds this view only while it
        // is in a window.
        StatsManager.getInstance().register(this, 1026);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        StatsManager.getInstance().unregister(this, 1026);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
    }

    @Override
    public void onEvent(StringResolver event) {
        int eventId = event.id;
    }


}
