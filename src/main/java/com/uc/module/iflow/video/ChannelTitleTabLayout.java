package com.uc.module.iflow.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.uc.ark.base.ui.widget.TabLayout;

import h30.DimenUtils;
import ij.ResUtils;

/**
 * The channel tabs of the home page's video tab. Over a portrait video channel the bar lets the
 * video show through and draws its titles in white; over the other channels it takes the feed's
 * colours.
 */
public class ChannelTitleTabLayout extends TabLayout {
    /** Measures tab titles so each tab is as wide as its title; made on first use. */
    public Paint measurePaint;
    public Rect measureRect;

    public ChannelTitleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init() {
        setIndicatorHeight(DimenUtils.dpToPx(2));
        applyNormalStyle();
    }

    /** The video tab sizes each tab to its title and 3dp a side, so a title keeps just that padding. */
    @Override
    public void addTab(Tab tab, int position) {
        if (tab.customView != null) {
            int padding = DimenUtils.dpToPx(3);
            tab.customView.setPadding(padding, 0, padding, 0);
        }
        super.addTab(tab, position);
    }

    public void applyPortraitStyle() {
        setBackgroundColor(Color.TRANSPARENT);
        setIndicatorColor(Color.WHITE);
        for (Tab tab : tabs) {
            if (tab.customView != null) {
                tab.customView.onThemeChanged();
                tab.customView.setTextColor(Color.WHITE);
            }
        }
    }

    public void applyNormalStyle() {
        setBackgroundColor(ResUtils.getColor("iflow_video_combo_card_bg_color", null));
        setIndicatorColor(ResUtils.getColor("iflow_text_color", null));
        for (Tab tab : tabs) {
            if (tab.customView != null) {
                tab.customView.onThemeChanged();
            }
        }
    }
}
