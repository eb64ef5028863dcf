/*
 * Draws a light banner bitmap that sweeps horizontally across the layout, on top of its children.
 * onSizeChanged loads the bitmap, scales it if needed and records both widths. The repeating
 * animator feeds progress through onAnimationUpdate, and dispatchDraw turns progress into the
 * bitmap's x offset.
 */
package com.uc.browser.core.download;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.uc.base.image.BitmapCreator;

import theme.ColorResolver;

public class DownLoadLightMoveLayout extends LinearLayout implements ValueAnimator.AnimatorUpdateListener {
    public Bitmap bannerBitmap;
    public float bannerWidth;
    public float progress;
    public float viewWidth;
    public final Paint paint = new Paint();
    /**
     * Runs from 0 to 1.5, but only the 0 to 1 part redraws, so the rest of each cycle leaves the
     * last frame in place as a pause between sweeps.
     */
    public final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.5f);

    public DownLoadLightMoveLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.animator.addUpdateListener(this);
        // -1 is ValueAnimator.INFINITE, so the sweep repeats without end once started.
        this.animator.setRepeatCount(-1);
        this.animator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.animator.setDuration(1500L);
        this.animator.setStartDelay(500L);
    }

    @Override // android.view.ViewGroup
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.bannerBitmap != null) {
            // x runs from -bannerWidth at progress 0, just off the left edge, to viewWidth at
            // progress 1, just off the right edge; e.g. viewWidth 300, bannerWidth 100 and
            // progress 0.5 give 400 * 0.5 - 100 = 100.
            canvas.drawBitmap(this.bannerBitmap, ((this.viewWidth + this.bannerWidth) * this.progress) - this.bannerWidth, 0.0f, this.paint);
        }
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        if (this.progress <= 1.0f) {
            postInvalidate();
        }
    }

    @Override // android.view.View
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        this.viewWidth = (float) getMeasuredWidth();
        try {
            Bitmap bitmap = ColorResolver.getBitmap("download_complete_banner_light.png");
            int height = bitmap.getHeight();
            // Only a bitmap shorter than the view is scaled, uniformly by the height ratio: height
            // 20 in a view 60 px tall gives a factor of 3. A taller bitmap is used as is.
            if (height < getMeasuredHeight()) {
                Matrix matrix = new Matrix();
                float measuredHeight = ((float) getMeasuredHeight()) / ((float) height);
                matrix.postScale(measuredHeight, measuredHeight);
                Bitmap scaledBitmap;
                try {
                    scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                } catch (Throwable th) {
                    BitmapCreator.onCreateFailed(th);
                    scaledBitmap = null;
                }
                BitmapCreator.onBitmapCreated(scaledBitmap);
                this.bannerBitmap = scaledBitmap;
            } else {
                this.bannerBitmap = bitmap;
            }
        } catch (OutOfMemoryError unused) {
            this.bannerBitmap = null;
        } catch (Exception unused2) {
            this.bannerBitmap = null;
        }
        if (this.bannerBitmap != null) {
            this.bannerWidth = (float) this.bannerBitmap.getWidth();
        }
    }
}
