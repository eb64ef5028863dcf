/*
 * Draws a ring chart: a full circle in virtualColor, then consecutive arcs from twelve o'clock
 * whose sweeps come from sectionAngles, coloured progress and virtual in turn. Optional italic
 * text is drawn near the centre. onMeasure fits the ring's bounds to the measure-spec size, and
 * draw paints from those bounds, the section list and the text fields as they stand at paint time.
 */
package com.uc.browser.business.traffic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import h30.DimenUtils;

import java.util.ArrayList;

import theme.ColorResolver;

public class CircularChartView extends View {
    public String centerText;
    public final int strokeWidth;
    /**
     * Sweep of each section in degrees, applied in order; even indexes use progressColor and odd
     * ones virtualColor.
     */
    public final ArrayList<Float> sectionAngles;
    public final Paint ringPaint;
    public final RectF ringRect;
    public final Paint centerTextPaint;
    /**
     * Offsets subtracted from the centre when placing centerText; this class does not measure the
     * text to fill them.
     */
    public float centerTextWidth;
    public float centerTextHeight;
    public int progressColor;
    public int virtualColor;
    public int centerTextColor;
    public CircularChartView(Context context) {
        super(context);
        sectionAngles = new ArrayList<>();
        ringPaint = new Paint();
        centerTextPaint = new Paint();
        int tittleTextSize = DimenUtils.dpToPx(12.0f);
        strokeWidth = DimenUtils.dpToPx(2.5f);
        ringRect = new RectF();
        progressColor = ColorResolver.getColor("traffic_panel_round_progress_color");
        virtualColor = ColorResolver.getColor("traffic_panel_round_virtual_color");
        // The centre text uses the same colour key as the progress sections.
        centerTextColor = ColorResolver.getColor("traffic_panel_round_progress_color");
        invalidate();
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStyle(Paint.Style.STROKE);
        centerTextPaint.setAntiAlias(true);
        centerTextPaint.setTextSize(tittleTextSize);
        centerTextPaint.setColor(centerTextColor);
        centerTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 2));
    }
    /**
     * This constructor resolves the colors and sets up the paints in the same way as the
     * single-argument constructor.
     */
    public CircularChartView(final Context context, final AttributeSet set) {
        super(context, set);
        sectionAngles = new ArrayList<>();
        ringPaint = new Paint();
        centerTextPaint = new Paint();
        int tittleTextSize = DimenUtils.dpToPx(12.0f);
        this.strokeWidth = DimenUtils.dpToPx(2.5f);
        this.ringRect = new RectF();
        progressColor = ColorResolver.getColor("traffic_panel_round_progress_color");
        virtualColor = ColorResolver.getColor("traffic_panel_round_virtual_color");
        centerTextColor = ColorResolver.getColor("traffic_panel_round_progress_color");
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStyle(Paint.Style.STROKE);
        centerTextPaint.setAntiAlias(true);
        centerTextPaint.setTextSize(tittleTextSize);
        centerTextPaint.setColor(centerTextColor);
        centerTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 2));
    }

    @Override
    public final void draw(Canvas canvas) {
        if (!TextUtils.isEmpty(centerText)) {
            // Places the text at the view centre minus half the stored width and height; y is the
            // text baseline.
            canvas.drawText(centerText, (getWidth() / 2) - centerTextWidth / 2, (getHeight() / 2) - centerTextHeight / 2, centerTextPaint);
        }
        ringPaint.setColor(virtualColor);
        // The full circle in virtualColor is the background, and the sections drawn after it cover
        // parts of it.
        canvas.drawArc(this.ringRect, 0, 360.0f, false, ringPaint);
        float angle = -90.0f;
        for (int i = 0; i < sectionAngles.size(); i++) {
            // Sweeps accumulate from -90, so [90, 45, 30] paints progress from -90 to 0, virtual
            // from 0 to 45 and progress from 45 to 75 degrees.
            ringPaint.setColor(i % 2 == 0 ? progressColor : virtualColor);
            canvas.drawArc(ringRect, angle, sectionAngles.get(i), false, ringPaint);
            angle += sectionAngles.get(i);
        }
    }
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Insets the bounds by half the stroke so the stroke stays inside the spec size; integer
        // division drops the remainder, e.g. a 7 px stroke gives an inset of 3.
        float left = strokeWidth / 2;
        float top = strokeWidth / 2;
        float right = View.MeasureSpec.getSize(widthMeasureSpec) - left;
        float bottom = View.MeasureSpec.getSize(heightMeasureSpec) - top;
        this.ringRect.set(left, top, right, bottom);
    }

}
