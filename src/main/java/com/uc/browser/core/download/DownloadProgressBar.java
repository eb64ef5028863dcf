/*
 * Draws up to three stacked drawables (background, primary progress and secondary progress), and
 * each one's width is proportional to its progress out of maxProgress. setProgress stores values
 * and invalidates, and onDraw scales them into bounds. onMeasure overwrites barWidth and barHeight
 * with the measured size, which replaces the dimension-resource defaults set in the constructor.
 */
package com.uc.browser.core.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.mini.browser.R;

import theme.ColorResolver;

public class DownloadProgressBar extends View {
    public int maxProgress = 100;
    public int primaryProgress = 0;
    public int secondaryProgress = 0;
    public int barWidth = 48;
    public int barHeight = 48;
    public Drawable backgroundDrawable = null;
    public Drawable progressDrawable = null;
    public Drawable secondaryDrawable = null;

    public DownloadProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.barWidth = (int) ColorResolver.getDimension(R.dimen.download_mgmt_progressbar_width_default);
        this.barHeight = (int) ColorResolver.getDimension(R.dimen.download_mgmt_progressbar_height_default);
        setProgressDrawable(ColorResolver.getDrawable("dl_progressbar_downloading.png"));
    }

    public final void ensureMinHeight(Drawable... drawableArr) {
        int i;
        boolean z = false;
        for (Drawable drawable : drawableArr) {
            // Raises barHeight to the largest minimum height among the non-null drawables and
            // never lowers it; e.g. with barHeight 40, a drawable minimum of 48 sets it to 48 and
            // requests a layout, while a minimum of 30 changes nothing.
            if (!(drawable == null || (i = this.barHeight) >= (i = drawable.getMinimumHeight()))) {
                this.barHeight = i;
                z = true;
            }
        }
        if (z) {
            requestLayout();
        }
    }

    public final void setProgress(int i, int i2) {
        boolean z = false;
        // If either value lies outside 0..maxProgress, the whole call is ignored. Nothing is
        // redrawn unless a value actually changed.
        if (i >= 0 && i <= this.maxProgress && i2 >= 0 && i2 <= this.maxProgress) {
            if (this.primaryProgress != i) {
                this.primaryProgress = i;
                z = true;
            }
            if (this.secondaryProgress != i2) {
                this.secondaryProgress = i2;
                z = true;
            }
            if (z) {
                invalidate();
            }
        }
    }

    public final void setProgressDrawable(Drawable drawable) {
        if (drawable != null) {
            ensureMinHeight(drawable);
            this.progressDrawable = drawable;
            invalidate();
        }
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        if (this.backgroundDrawable != null) {
            this.backgroundDrawable.setBounds(0, 0, this.barWidth, this.barHeight);
            this.backgroundDrawable.draw(canvas);
        }
        if (this.progressDrawable != null) {
            // Multiplying before dividing keeps integer precision: progress 30 of 100 on a 200 px
            // bar gives 60 px. The secondary drawable is drawn after this one, so it is painted
            // over it.
            this.progressDrawable.setBounds(0, 0, (this.primaryProgress * this.barWidth) / this.maxProgress, this.barHeight);
            this.progressDrawable.draw(canvas);
        }
        if (this.secondaryDrawable != null) {
            this.secondaryDrawable.setBounds(0, 0, (this.secondaryProgress * this.barWidth) / this.maxProgress, this.barHeight);
            this.secondaryDrawable.draw(canvas);
        }
    }

    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        // 1073741823 is the View.MeasureSpec size mask, so this takes the sizes and ignores the
        // spec modes.
        int i3 = i & 1073741823;
        int i4 = i2 & 1073741823;
        this.barWidth = i3;
        this.barHeight = i4;
        setMeasuredDimension(i3, i4);
    }
}
