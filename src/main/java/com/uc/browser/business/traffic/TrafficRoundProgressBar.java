/*
 * Draws a circular gauge made of an optional icon centred in the view, a progress arc that starts
 * at twelve o'clock and runs clockwise, and a second arc in the virtual colour. That second arc
 * covers whatever part of the circle progressAngle plus virtualAngle leaves free. The setters turn
 * percentages into whole degrees and post a redraw, and refreshColors re-reads both colours from
 * the theme. onDraw recomputes the arc bounds on every frame from the current width and stroke
 * widths.
 */
package com.uc.browser.business.traffic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import theme.ColorResolver;

public class TrafficRoundProgressBar extends View {
    /**
     * Lower bound for the remaining sweep of the virtual arc; the static initialiser sets it to 0.
     */
    public static final int ZERO;
    public final String virtualColorKey;
    public final String progressColorKey;
    public int virtualColor;
    public int progressColor;

    public int progressStrokeWidth;
    public final int gapAngle;
    public int virtualStrokeWidth;

    public int virtualAngle;
    public int progressAngle;

    public final RectF virtualRect;
    public final RectF progressRect;
    public final Paint paint;
    public Drawable icon;
    public TrafficRoundProgressBar(Context context, AttributeSet attr) {
        super(context, attr);
        gapAngle = (int) 0.0f;
        virtualAngle = 0;
        progressAngle = 0;
        virtualRect = new RectF();
        progressRect = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        virtualColorKey = "traffic_panel_round_virtual_color";
        progressColorKey = "traffic_panel_round_progress_color";
    }

    public final void setVirtualProgress(float progress) {
        // Percent to degrees, truncated: 25 gives 90 and 33.3 gives 119, while values over 100
        // give angles past 360.
        virtualAngle = (int) (360 * progress / 100.0f);
        postInvalidate();
    }
    public final void setProgress(float progress) {
        // Same conversion as setVirtualProgress; onDraw clamps the drawn sweep to 360 - gapAngle.
        progressAngle = (int) (360 * progress / 100.0f);
        postInvalidate();
    }
    public final void refreshColors() {
        virtualColor = ColorResolver.getColor(this.virtualColorKey);
        progressColor = ColorResolver.getColor(this.progressColorKey);
        String traffic_panel_round_icon = null;
        if (!TextUtils.isEmpty(traffic_panel_round_icon)) {
            icon = ColorResolver.getDrawable(traffic_panel_round_icon);
        }
        postInvalidate();
    }
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paramsCx = getWidth() / 2;
        if (icon != null) {
            int paramsCy = getHeight() / 2;
            int iconW = icon.getIntrinsicWidth() / 2;
            int iconH = icon.getIntrinsicHeight() / 2;
            icon.setBounds(paramsCx - iconW, paramsCy - iconH, paramsCx + iconW, paramsCy + iconH);
            icon.draw(canvas);
        }
        // Insets the bounds by half the wider stroke so that stroke is not clipped at the left and
        // right edges; e.g. width 100 with strokes 6 and 4 gives cx 50, delta 47 and bounds 3 to
        // 97.
        int delta = paramsCx - Math.max(virtualStrokeWidth, progressStrokeWidth) / 2;
        // progress bar
        paint.setColor(progressColor);
        paint.setStrokeWidth(progressStrokeWidth);
        float pl = paramsCx - delta;
        float pr = paramsCx + delta;
        // Top and bottom reuse the horizontal bounds, so the ring's size follows the view width.
        progressRect.set(pl, pl, pr, pr);
        canvas.drawArc(progressRect, -90.0f, Math.min(progressAngle, 360 - gapAngle), false, paint);
        // virtual bar
        paint.setColor(virtualColor);
        paint.setStrokeWidth(virtualStrokeWidth);
        virtualRect.set(pl, pl, pr, pr);
        // The virtual arc covers what remains after both angles; e.g. progress 90 and virtual 45
        // give a sweep of 225 starting at 45 degrees, and a sum of 360 or more leaves nothing to
        // draw.
        int sweepAngle = Math.max(360 - gapAngle - virtualAngle - progressAngle, ZERO);
        if (sweepAngle > 0) {
            int startAngle = progressAngle - 90 + virtualAngle;
            // Past 270 the start would exceed 180, so subtracting 360 names the same direction as
            // a negative angle; e.g. a sum of 300 starts at -150 with a sweep of 60.
            if (progressAngle + virtualAngle > 270) {
                startAngle -= 360;
            }
            canvas.drawArc(virtualRect, startAngle, sweepAngle, false, paint);
        }
    }

    static {
        ZERO = 0;
    }
}
