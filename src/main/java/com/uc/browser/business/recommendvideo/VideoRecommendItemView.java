/*
 * A list item view for one recommended video. Its child views are public fields filled in from
 * outside, and updateStyle re-applies the theme colors and icons to them, so every field must be
 * set before updateStyle runs.
 */
package com.uc.browser.business.recommendvideo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import h30.DimenUtils;

import theme.ColorResolver;

public class VideoRecommendItemView extends LinearLayout {

    public ImageView thumbnailView;
    public TextView titleView;
    public TextView durationView;
    public ImageView playIconView;
    public TextView likeCountView;

    public VideoRecommendItemView(Context context) {
        super(context);
    }

    public VideoRecommendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Reads every color and drawable from ColorResolver at call time, so calling it again after a
     * theme change restyles the item. Any child field that is still null makes it throw a
     * NullPointerException.
     */
    public final void updateStyle() {
        playIconView.setImageDrawable(ColorResolver.getDrawable("porn_video_play.svg"));
        titleView.setTextColor(ColorResolver.getColor("porn_push_item_title_color"));
        durationView.setTextColor(ColorResolver.getColor("porn_push_item_duration_color"));
        // One 10dp size, converted to pixels, bounds both compound icons. setCompoundDrawables
        // draws only inside bounds set beforehand, unlike setCompoundDrawablesWithIntrinsicBounds.
        int iconSize = DimenUtils.dpToPx(10.0f);
        Drawable drawable = ColorResolver.getDrawable("video_duration.svg");
        drawable.setBounds(0, 0, iconSize, iconSize);
        durationView.setCompoundDrawables(drawable, null, null, null);
        likeCountView.setTextColor(ColorResolver.getColor("porn_push_item_pop_color"));
        Drawable drawable2 = ColorResolver.getDrawable("video_like.svg");
        drawable2.setBounds(0, 0, iconSize, iconSize);
        likeCountView.setCompoundDrawables(drawable2, null, null, null);

        // An empty thumbnail gets the default placeholder. A loaded one is passed through
        // transformDrawable and set back, so it follows the current theme.
        if (thumbnailView.getDrawable() == null) {
            thumbnailView.setImageDrawable(ColorResolver.getDrawable("video_icon_default.svg"));
        } else {
            Drawable drawable3 = thumbnailView.getDrawable();
            ColorResolver.transformDrawable(drawable3);
            thumbnailView.setImageDrawable(drawable3);
        }

    }
}
