/*
 * Draws a circular progress ring: a full circle in the track color, then an arc in the progress
 * color on top, both stroked with one shared paint. Colors, stroke width, start angle and rounded
 * ends are read from styled attributes once, at construction. onSizeChanged fits the circle inside
 * the view and caches its bounds, and draw uses them. sweepAngle is not assigned in this class, so
 * a caller sets it and redraws to show progress.
 */
package com.dorrorex.u4_ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import r7.ViewAttrs;

import ta.AppInfo;

public class RingProgressView extends View {
    public final Paint paint;
    public final float strokeWidth;
    public int trackColor; // color for background
    public int progressColor; // color for progress
    public final float startAngle; // 初始弧度
    public float sweepAngle; // 花过的弧度

    public float radius; // 圆的半径
    public float centerX, centerY; // 圆心的坐标

    public RectF arcBounds;

    public RingProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Attribute indexes follow ViewAttrs.RingProgressView: 0 progress color, 1 track color, 2
        // stroke width, 3 rounded ends, 4 start angle.
        TypedArray ta = context.obtainStyledAttributes(attributeSet,
                ViewAttrs.RingProgressView);

        trackColor = ta.getColor(1, Color.BLACK);
        progressColor = ta.getColor(0, Color.WHITE);
        strokeWidth = ta.getDimension(2, AppInfo.dpToPx(3.0F));
        // In degrees, as drawArc takes it: 0 is the three o'clock position and angles grow
        // clockwise.
        startAngle = ta.getInt(4, 0);
        boolean hasFillet = ta.getBoolean(3, false);
        ta.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // Round caps give the progress arc rounded ends; the closed track circle has no ends, so
        // only the arc looks different.
        if (hasFillet) {
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);

        paint.setColor(trackColor);
        canvas.drawCircle(centerX, centerY, radius, paint);

        paint.setColor(progressColor);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w * 1f / 2;
        centerY = h * 1f / 2;
        // The radius is half the shorter side: a 200x120 view gives centerY, 60.
        radius = w > h ? centerY : centerX;

        // Pulling in by half the stroke keeps the stroke inside the view: with strokeWidth 6,
        // radius 60 becomes 57 and the stroke covers 54 to 60.
        radius -= strokeWidth / 2;

        // A square around the same circle, so the arc lies exactly over the track.
        arcBounds = new RectF(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius
        );
    }
}
