/*
 * Draws an X from corner to corner inside the view's padding, using the size captured in
 * onMeasure.
 */
package com.uc.browser.business.defaultbrowser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mini.browser.R;

import theme.ColorResolver;

public class DefaultBrowserSetSceneCancelView extends View {
    public int viewWidth;
    public int viewHeight;
    /**
     * Stroke-only paint whose width comes from a dimension resource.
     */
    public final Paint crossPaint = new Paint();

    public DefaultBrowserSetSceneCancelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.crossPaint.setAntiAlias(true);
        this.crossPaint.setDither(true);
        this.crossPaint.setStyle(Paint.Style.STROKE);
        this.crossPaint.setStrokeWidth(ColorResolver.getDimension(R.dimen.default_browser_guide_content_cancel_stroke_width));
        this.crossPaint.setColor(0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // First stroke runs from top-left to bottom-right, the second from bottom-left to
        // top-right, each inset by the padding.
        canvas.drawLine(getPaddingLeft(), getPaddingTop(), this.viewWidth - getPaddingRight(), this.viewHeight - getPaddingBottom(), this.crossPaint);
        canvas.drawLine(getPaddingLeft(), this.viewHeight - getPaddingBottom(), this.viewWidth - getPaddingRight(), getPaddingTop(), this.crossPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for onDraw, so the view must be measured before it draws.
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
    }
}
