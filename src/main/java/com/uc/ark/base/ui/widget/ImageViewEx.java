/*
 * An ImageView that can force its height from its width and a ratio, round its corners, draw a
 * stroked border and size a pending bitmap against its measured height. Rounding works by drawing,
 * inside an offscreen layer, an inverse rounded-rect path with a CLEAR paint, which erases
 * everything outside the rounded area. The mask path is rebuilt whenever the size changes, but
 * masking and the border apply only after setCorner has created the mask paint. setAmazingImage
 * applies its bitmap at once if a height is already measured, and otherwise leaves it pending for
 * onMeasure to apply.
 */
package com.uc.ark.base.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import ij.ResUtils;
public class ImageViewEx extends ImageView {
    private static final String TAG = "ImageViewEx";
    /**
     * Ratios are width divided by height; for example, TYPE_16_9 with a width of 360 gives a
     * height of 202.
     */
    public static final float TYPE_10_16 = 0.625f;
    public static final float TYPE_16_10 = 1.6f;
    public static final float TYPE_16_9 = 1.778f;
    public static final float TYPE_4_3 = 1.333f;
    public static final float TYPE_68_100 = 0.68f;
    public static final float TYPE_DEFAULT = 1.5714285f;
    /**
     * A value of -1 disables the forced ratio in onMeasure, so the normal ImageView measurement
     * stands.
     */
    public static final float TYPE_ORIGIN = -1.0f;
    public static final float TYPE_SQUARE = 1.0f;
    private Bitmap mAmazingImage;
    private float mCornerRadius = 0.0f;
    private Paint mMaskPaint;
    private Path mMaskPath;
    private Paint mStrokePaint;
    private float mType;

    public ImageViewEx(Context context) {
        super(context);
        init(-1.0f);
    }

    public ImageViewEx(Context context, float f) {
        super(context);
        init(f);
    }

    public ImageViewEx(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(-1.0f);
    }

    private void generateMaskPath(int i, int i2) {
        this.mMaskPath = new Path();
        RectF rectF = new RectF(0.0f, 0.0f, (float) i, (float) i2);// rect区域
        float f = this.mCornerRadius;
        this.mMaskPath.addRoundRect(rectF, f, f, Path.Direction.CW); // 圆角
        // INVERSE_WINDING makes the fill cover everything outside the rounded rect, which is
        // exactly the region the CLEAR paint erases.
        this.mMaskPath.setFillType(Path.FillType.INVERSE_WINDING);// 填充后的形状
    }

    private void tryImage() {
        Bitmap bitmap = this.mAmazingImage;
        int measuredHeight = getMeasuredHeight();
        // With no measured height yet, the bitmap stays pending and onMeasure retries later.
        if (measuredHeight != 0) {
            // The width matches the bitmap's aspect at the measured height; for example, a height
            // of 400 and a 100x400 bitmap give a width of 100.
            int measuredHeight2 = (int) (((float) getMeasuredHeight()) * bitmap.getWidth() / bitmap.getHeight());// 图片宽度
            double d = measuredHeight * 0.75d;
            // A width below 75% of the height is widened to that floor, and the height is scaled
            // to keep the aspect; for a height of 400 and a 100x400 bitmap, the width becomes 300
            // and the height 400*300/100 = 1200.
            if (measuredHeight2 < d) { // 宽度小于高度的75%
                int i = (int) d; // 打到标准宽度
                measuredHeight = (bitmap.getHeight() * i) / bitmap.getWidth();// 图片高度
                measuredHeight2 = i;
            }
            // Reports its bounds as its intrinsic size, so the ImageView scales the computed box
            // rather than the bitmap's pixel size.
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap) {
                @Override
                public final int getIntrinsicHeight() {
                    return getBounds().height();
                }

                @Override
                public final int getIntrinsicWidth() {
                    return getBounds().width();
                }
            };
            bitmapDrawable.setBounds(0, 0, measuredHeight2, measuredHeight);
            ResUtils.transformDrawable(bitmapDrawable);
            setImageDrawable(bitmapDrawable);
            // Clearing the pending bitmap stops onMeasure from applying it again.
            this.mAmazingImage = null;
        }
    }

    public float getResolutionType() {
        return this.mType;
    }

    public void init(float f) {
        setResolutionType(f);
        setScaleType(ImageView.ScaleType.CENTER_CROP); // 中心对齐，按比例放大图片
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Drawing a recycled bitmap throws, so the frame is skipped entirely.
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
        }

        if (this.mMaskPath != null && this.mMaskPaint != null) {
            // 31 is Canvas.ALL_SAVE_FLAG. The offscreen layer makes CLEAR erase only this view's
            // pixels, not the content behind it.
            int saveLayerAlpha = canvas.saveLayerAlpha(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), 255, 31);
            super.onDraw(canvas);
            if (this.mMaskPath != null) {
                canvas.drawPath(this.mMaskPath, this.mMaskPaint);// 裁剪遮罩
            }
            if (this.mStrokePaint != null) {
                RectF rectF = new RectF(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
                float f = this.mCornerRadius;
                // The border is drawn after the mask, so the erase never removes it, and it
                // follows the same corner radius.
                canvas.drawRoundRect(rectF, f, f, this.mStrokePaint);
            }
            canvas.restoreToCount(saveLayerAlpha);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // The height spec is ignored; for example, a width of 320 with a ratio of 1.6 gives a
        // height of 200.
        if (this.mType != -1.0f) {
            int size = View.MeasureSpec.getSize(i);
            setMeasuredDimension(size, (int) (((float) size) / this.mType));// 设置宽高
        }
        if (this.mAmazingImage != null) {
            tryImage();
        }
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // The path is rebuilt only when the width or height really changes.
        if (!(i == i3 && i2 == i4)) {
            generateMaskPath(i, i2);
        }
    }

    public void setAmazingImage(Bitmap bitmap) {
        this.mAmazingImage = bitmap;
        tryImage();
    }

    public void setCorner(float f) {
        this.mCornerRadius = f;
        this.mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Before layout, the width and height are 0, so the path is empty until onSizeChanged
        // replaces it.
        generateMaskPath(getWidth(), getHeight());
    }

    public void setResolutionType(float f) {
        this.mType = f;
    }

    public void setStroke(float f, int i) {
        // The paint is created once, and later calls only change its colour and width.
        if (this.mStrokePaint == null) {
            this.mStrokePaint = new Paint();
            this.mStrokePaint.setStyle(Paint.Style.STROKE);
            this.mStrokePaint.setAntiAlias(true);
            this.mStrokePaint.setDither(true);
            this.mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
            this.mStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        }
        this.mStrokePaint.setColor(i);
        this.mStrokePaint.setStrokeWidth(f);
    }
}
