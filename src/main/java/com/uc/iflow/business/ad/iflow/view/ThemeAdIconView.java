/*
 * Ad icon view that lays a full-size filled rectangle in the theme's mask_image color over
 * whatever it draws. The color is read when the view is constructed, and again only when
 * refreshMaskColor is called, so a theme change shows up only after that call.
 */
package com.uc.iflow.business.ad.iflow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.welvotro.sdk.ads.AdIconView;

import ij.ResUtils;

import qg.MaskPaint;

public class ThemeAdIconView extends AdIconView {
    /**
     * Fill-style paint shared by every draw, and its color is changed only in the constructors and
     * refreshMaskColor.
     */
    private MaskPaint maskPaint = new MaskPaint();

    public ThemeAdIconView(Context context) {
        super(context);
        this.maskPaint.setStyle(Paint.Style.FILL);
        this.maskPaint.setColor(ResUtils.getColor("mask_image", null));
    }

    public ThemeAdIconView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.maskPaint.setStyle(Paint.Style.FILL);
        this.maskPaint.setColor(ResUtils.getColor("mask_image", null));
    }

    /**
     * The color is read again from the current theme, and the view is invalidated so the next
     * dispatchDraw uses it.
     */
    public final void refreshMaskColor() {
        this.maskPaint.setColor(ResUtils.getColor("mask_image", null));
        invalidate();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The rectangle is drawn after super.dispatchDraw, so it covers the icon content, and it
        // spans the full bounds from 0,0 to the view's width and height.
        canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), this.maskPaint);
    }
}
