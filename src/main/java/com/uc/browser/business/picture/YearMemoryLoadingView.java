/*
 * Builds a rounded panel holding a spinning icon above a small centred label. Both constructors
 * build the children through initView, which sets no text on the label. showLoading makes the
 * panel visible and starts the icon turning.
 */
package com.uc.browser.business.picture;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import h30.DimenUtils;

import theme.ColorResolver;
import theme.ShapeDrawables;

public class YearMemoryLoadingView extends LinearLayout {

    public ImageView loadingIcon;
    public TextView loadingText;

    public YearMemoryLoadingView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public YearMemoryLoadingView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public final void initView(Context context) {
        // 8dp corner radius for the rounded background.
        final int radius = DimenUtils.dp(8f);
        setBackgroundDrawable(ShapeDrawables.createRoundRect(radius, ColorResolver.getColor("video_popup_panel_default_bg_color")));
        setOrientation(VERTICAL);

        // loading icon
        loadingIcon = new ImageView(context);
        loadingIcon.setImageDrawable(ColorResolver.getDrawable(
                "dialog_loading_progress.svg",
                ColorResolver.getThemeManager().getThemePath("theme/default/")
        ));

        // A 28dp square icon, centred horizontally, 18dp below the panel's top edge.
        int iconSize = DimenUtils.dp(28f);
        LayoutParams iconLayoutParams = new LayoutParams(iconSize, iconSize);
        iconLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        iconLayoutParams.topMargin = DimenUtils.dp(18f);
        addView(loadingIcon, iconLayoutParams);

        // loading text
        loadingText = new TextView(context);
        loadingText.setTextColor(ColorResolver.getColor("default_title_white"));
        // The value from DimenUtils.dp(10f) is taken as pixels, the same unit the layout params
        // here use for sizes and margins.
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.dp(10f));

        LayoutParams textLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // 16dp on both sides, 5dp between icon and text, 15dp below the text.
        final int leftMargin = DimenUtils.dp(16f);
        textLayoutParams.setMargins(leftMargin, DimenUtils.dp(5f), leftMargin, DimenUtils.dp(15f));
        addView(loadingText, textLayoutParams);

    }

    public final void showLoading() {
        setVisibility(View.VISIBLE);

        // Each call builds a fresh rotation about the icon's centre and startAnimation replaces
        // whatever animation the icon was running.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        // 600 ms per turn, repeated without end at constant speed.
        rotateAnimation.setDuration(600);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        loadingIcon.startAnimation(rotateAnimation);
    }
}
