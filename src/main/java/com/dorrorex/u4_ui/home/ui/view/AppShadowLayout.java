/*
 * Draws a translucent rounded rectangle with a soft glow, both tinted from the theme color and
 * inset from the view's edges, unless an attribute turns the shadow off. The constructor reads the
 * attributes and sets up the paint once. onSizeChanged builds the rectangle, and onDraw paints it.
 */
package com.dorrorex.u4_ui.home.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import config.ConfigManager;

import r7.ViewAttrs;

/**
 * 有无阴影切换控件
 */

public class AppShadowLayout extends View {
    public final Paint paint = new Paint();
    public RectF rect;
    /**
     * Gap in pixels between each edge of the view and the rectangle; it defaults to 10.
     */
    public final float inset;
    public final float cornerRadius;
    public final boolean enableShadow;

    public AppShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);

        TypedArray a = context.obtainStyledAttributes(attrs, ViewAttrs.APP_SHADOW_LAYOUT);
        // Values are read by index from ViewAttrs.APP_SHADOW_LAYOUT; the shadow is on unless the
        // attribute says otherwise.
        enableShadow = a.getBoolean(4, true);
        final float shadowSize = a.getDimensionPixelSize(3, 0);
        cornerRadius = a.getDimensionPixelSize(1, 0);
        inset = a.getDimensionPixelSize(2, 10);
        a.recycle();

        ConfigManager configManager = ConfigManager.getInstance();
        int themeColor = configManager.getThemeColor();

        // The masks keep the theme's RGB and cap its alpha: a theme color of 0xFF3366CC gives a
        // fill of 0x1C3366CC and a shadow of 0x4C3366CC.
        paint.setColor(0x1cffffff & themeColor);
        paint.setShadowLayer(shadowSize, 0, 0, 0x4cffffff & themeColor);

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (enableShadow) {
            // A shadow layer on shapes is rendered only by software drawing before API 28, so the
            // view switches its layer type to match the mode.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        } else {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For a 200 by 100 view with an inset of 10, the rectangle runs from (10, 10) to (190,
        // 90).
        rect = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
    }
}
