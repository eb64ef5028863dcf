/*
 * Draws a background drawable and a progress drawable that fills the padded area from the left in
 * proportion to progress over max. Bounds are recalculated on size changes only; onDraw just
 * draws, so updateDrawableBounds has to run again after progress, max or either drawable changes.
 */
package com.uc.framework.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class SimpleProgress extends View {
    public int max;
    public int progress;
    public Drawable backgroundDrawable;
    public Drawable progressDrawable;

    public SimpleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleProgress(Context context) {
        super(context);
    }

    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Background first so the progress drawable paints over it.
        if (this.backgroundDrawable != null) {
            this.backgroundDrawable.draw(canvas);
        }
        if (this.progressDrawable != null) {
            this.progressDrawable.draw(canvas);
        }
    }

    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateDrawableBounds();
    }

    public final void updateDrawableBounds() {
        int width = (getWidth() - getPaddingLeft()) - getPaddingRight();
        int height = (getHeight() - getPaddingTop()) - getPaddingBottom();
        // With max 0 no bounds are set, which also avoids dividing by zero.
        if (this.max != 0) {
            if (this.progressDrawable != null) {
                // Progress right edge is left padding plus width * progress / max. Example: width 200,
                // progress 30 and max 100 give 60 past the left padding.
                this.progressDrawable.setBounds(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + (width * this.progress) / this.max, getPaddingTop() + height);
            }
            if (this.backgroundDrawable != null) {
                // The background always covers the full padded area regardless of progress.
                this.backgroundDrawable.setBounds(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
            }
        }
    }
}
