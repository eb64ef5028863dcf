/*
 * Shows one row of the video history list, made of a title, a time, a host text and an icon found
 * among the inflated children. After inflation the row caches the four child views, colors them
 * from the current theme and registers with the event center for theme changes. Each later
 * theme-change event repeats the same coloring through refreshTheme.
 */
package com.uc.browser.media.myvideo.history.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;

import theme.ColorResolver;

import event.Event;
import event.EventListener;

import notification.EventCenter;
import notification.ThemeEvents;

public class VideoHistoryItemView extends LinearLayout implements EventListener {
    public TextView titleView = null;
    public TextView timeView = null;
    public ImageView iconView = null;
    public TextView hostView = null;

    public VideoHistoryItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Requires onFinishInflate to have filled the four view fields, since before that they are
     * null. The host text reuses the time color. The icon's current drawable is transformed by the
     * theme resolver and then set back on the image view.
     */
    public final void refreshTheme() {
        this.titleView.setTextColor(ColorResolver.getColor("my_video_history_item_title_text_color"));
        this.timeView.setTextColor(ColorResolver.getColor("my_video_history_item_time_text_color"));
        this.hostView.setTextColor(ColorResolver.getColor("my_video_history_item_time_text_color"));
        Drawable drawable = this.iconView.getDrawable();
        ColorResolver.transformDrawable(drawable);
        this.iconView.setImageDrawable(drawable);
    }

    @Override
    public void onEvent(Event event) {
        if (ThemeEvents.THEME_CHANGED == event.id) {
            refreshTheme();
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.titleView = (TextView) findViewById(R.id.text_title);
        this.timeView = (TextView) findViewById(R.id.text_time);
        this.iconView = (ImageView) findViewById(R.id.icon_image);
        this.hostView = (TextView) findViewById(R.id.text_host);
        // The theme is applied before registering, so the row is colored even if no theme event
        // ever arrives.
        refreshTheme();
        EventCenter.getInstance().addListener(this, ThemeEvents.THEME_CHANGED);
    }
}
