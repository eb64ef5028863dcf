/*
 * Hosts video poster children in a frame layout and holds a 2-pixel stroke paint whose color
 * follows the theme. The paint is created on the first theme-change event and recolored on every
 * later one, and each event also triggers a redraw. Child drawing is left to the frame layout's
 * default dispatch.
 */
package com.uc.browser.media.myvideo.download.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import theme.ColorResolver;

import event.Event;
import event.EventListener;

import notification.ThemeEvents;

public class VideoPosterContainer extends FrameLayout implements EventListener {
    /**
     * Null until the first theme-change event reaches onEvent, so any reader before then must
     * handle null.
     */
    public Paint mStrokePaint;

    public VideoPosterContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void onEvent(Event event) {
        if (ThemeEvents.THEME_CHANGED == event.id) {
            if (this.mStrokePaint == null) {
                this.mStrokePaint = new Paint();
                this.mStrokePaint.setStrokeWidth(2.0f);
                this.mStrokePaint.setColor(ColorResolver.getColor("my_video_list_item_view_folder_line_color"));
            }
            this.mStrokePaint.setColor(ColorResolver.getColor("my_video_list_item_view_folder_line_color"));
            // invalidate schedules a redraw so the new stroke color shows on the next frame.
            invalidate();
        }
    }
}
