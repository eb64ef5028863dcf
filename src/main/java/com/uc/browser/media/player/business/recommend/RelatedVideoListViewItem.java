/*
 * Builds one row of the related-video list with a thumbnail, a title, a duration and a popularity
 * count. The attribute-set constructor inflates and styles everything through initViews. The
 * context-only constructor does neither, so its four view fields stay null until initViews is
 * called.
 */
package com.uc.browser.media.player.business.recommend;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mini.browser.R;

import h30.DimenUtils;

import theme.ColorResolver;

public class RelatedVideoListViewItem extends RelativeLayout {
    public ImageView thumbnailView;
    public TextView titleView;
    public TextView durationView;
    public TextView popularityView;

    public RelatedVideoListViewItem(Context context) {
        super(context);
    }

    public RelatedVideoListViewItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public final void initViews() {
        // Inflating with this view as root attaches the layout's children directly, which is what
        // lets the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.video_related_list_item_layout, this);
        this.thumbnailView = (ImageView) findViewById(R.id.video_thumbnail);
        this.titleView = (TextView) findViewById(R.id.video_title);
        this.durationView = (TextView) findViewById(R.id.video_duration);
        this.popularityView = (TextView) findViewById(R.id.video_popularity);
        this.titleView.setTextColor(ColorResolver.getColor("video_bottom_notice_tip_text_color"));
        Drawable drawable = ColorResolver.getDrawable("video_duration.svg");
        // Both compound icons share one 15 dp square. setCompoundDrawables draws a drawable only
        // if its bounds were set beforehand, so setBounds must come before each call.
        int iconSize = DimenUtils.dpToPx(15.0f);
        drawable.setBounds(0, 0, iconSize, iconSize);
        this.durationView.setCompoundDrawables(drawable, null, null, null);
        this.durationView.setTextColor(ColorResolver.getColor("video_bottom_notice_tip_title_color"));
        // The thumbnail shows a default icon until a caller sets a real image.
        this.thumbnailView.setImageDrawable(ColorResolver.getDrawable("video_icon_default.svg"));
        Drawable likeDrawable = ColorResolver.getDrawable("video_like.svg");
        likeDrawable.setBounds(0, 0, iconSize, iconSize);
        this.popularityView.setCompoundDrawables(likeDrawable, null, null, null);
        this.popularityView.setTextColor(ColorResolver.getColor("video_bottom_notice_tip_title_color"));
    }
}
