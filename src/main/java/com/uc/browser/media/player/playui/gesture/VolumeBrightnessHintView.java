/*
 * Builds the centered hint shown for volume or brightness changes: an icon stacked above a
 * horizontal progress bar on a nine-patch background. All sizes and margins come from dimension
 * resources. The bar's drawable is loaded through the theme resolver and has its color filter
 * removed. Only the attribute-set constructor builds the children; the context-only one leaves
 * mIcon and mProgressBar null.
 */
package com.uc.browser.media.player.playui.gesture;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.mini.browser.R;

import theme.ColorResolver;

public class VolumeBrightnessHintView extends LinearLayout {
    public ImageView mIcon;
    public ProgressBar mProgressBar;

    public VolumeBrightnessHintView(Context context) {
        super(context);
    }

    public VolumeBrightnessHintView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public final void initViews() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        this.mIcon = new ImageView(getContext());
        // The horizontal style attribute gives a determinate bar, whereas the default ProgressBar
        // style is an indeterminate spinner.
        this.mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        Drawable progressDrawable = ColorResolver.getDrawableResource(R.drawable.video_volume_progressbar);
        // The filter is cleared so the bar keeps the drawable's own colors. The null check skips
        // this step when the resolver returns nothing.
        if (progressDrawable != null) {
            progressDrawable.setColorFilter(null);
        }
        this.mProgressBar.setProgressDrawable(progressDrawable);
        ImageView imageView = this.mIcon;
        // The int cast truncates the float dimension to whole pixels.
        int iconSize = (int) ColorResolver.getDimension(R.dimen.player_center_hint_img_size);
        LayoutParams layoutParams = new LayoutParams(iconSize, iconSize);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(imageView, layoutParams);
        ProgressBar progressBar = this.mProgressBar;
        int barHeight = (int) ColorResolver.getDimension(R.dimen.player_center_hint_pb_height);
        int sideMargin = (int) ColorResolver.getDimension(R.dimen.player_center_hint_pb_left_magrin);
        int topMargin = (int) ColorResolver.getDimension(R.dimen.player_center_hint_pb_top_magrin);
        // -1 is MATCH_PARENT, so the bar spans the full width minus the equal side margins.
        LayoutParams layoutParams2 = new LayoutParams(-1, barHeight);
        layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams2.setMargins(sideMargin, topMargin, sideMargin, 0);
        addView(progressBar, layoutParams2);
        setBackgroundDrawable(ColorResolver.getDrawable("player_center_hint_background.9.png"));
    }
}
