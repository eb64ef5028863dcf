/*
 * Draws a text view over a rounded rectangle whose corner radius is cornerRatio times the measured
 * height, filled by default or outlined when filled is false. The rectangle is cached and rebuilt
 * on the first draw after each measure. Calls that would set a background are ignored, so nothing
 * replaces the drawn shape.
 */
package com.uc.framework.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundRectTextView extends TextView {
    public float cornerRatio;
    public Paint paint;
    public boolean filled;
    public int strokeWidth;
    public RectF rect;

    public RoundRectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.cornerRatio = 0.5f;
        this.filled = true;
        this.strokeWidth = 2;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG and -65536 is Color.RED.
        Paint fillPaint = new Paint(1);
        this.paint = fillPaint;
        fillPaint.setColor(-65536);
        new Paint(1).setColor(-65536);
    }

    /**
     * Uses the same defaults as the attribute constructor.
     */
    public RoundRectTextView(Context context) {
        this(context, null);
    }

    public final void setBackgroundDrawable(Drawable drawable) {
    }

    public final void setBackgroundResource(int resid) {
    }

    public final void setBackgroundColor(int color) {
    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Clearing the cached rectangle makes the next onDraw rebuild it at the new size.
        this.rect = null;
    }

    public final void onDraw(Canvas canvas) {
        float fixedRoundness = this.cornerRatio;
        int strokeWidth = this.strokeWidth;
        if (this.rect == null) {
            // Left and top are inset by strokeWidth while right and bottom sit at the measured
            // edges. Example: a 100x40 view with stroke 2 gives (2, 2, 100, 40).
            float left = (float) strokeWidth;
            float top = left;
            this.rect = new RectF(left, top, (float) getMeasuredWidth(), (float) getMeasuredHeight());
        }
        if (!this.filled) {
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeCap(Paint.Cap.SQUARE);
            this.paint.setStrokeJoin(Paint.Join.ROUND);
            this.paint.setStrokeWidth((float) strokeWidth);
        }
        // With the default ratio 0.5 both radii are half the height, so a 40 px tall view gets 20
        // px corners and fully rounded ends.
        canvas.drawRoundRect(this.rect, ((float) getMeasuredHeight()) * fixedRoundness, ((float) getMeasuredHeight()) * fixedRoundness, this.paint);
        // Text is drawn after the shape so it sits on top.
        super.onDraw(canvas);
    }
}
