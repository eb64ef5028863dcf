/*
 * Draws its image as a rounded rectangle with cornerRadius corners. Each setImage call runs
 * updateShader, which turns the drawable into a bitmap, may shrink it to viewSize, and installs it
 * in a clamped BitmapShader on paint. onDraw fills a round rect with that paint, either a viewSize
 * square or the full view. viewSize is read when the image is set and useFixedSize when drawing,
 * so viewSize has to be set before the image.
 */
package com.uc.browser.menu.ui.item.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.uc.base.image.BitmapCreator;

public class RoundRectImageView extends ImageView {
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * Null when no drawable is set or conversion failed, in which case onDraw uses plain ImageView
     * drawing.
     */
    public Bitmap bitmap;
    public float cornerRadius;
    public int bitmapHeight;
    public int bitmapWidth;
    public final Paint paint;
    public BitmapShader shader;
    public final Matrix shaderMatrix;
    /**
     * When true, onDraw clips to a viewSize square at the top-left instead of the view's bounds.
     */
    public boolean useFixedSize;
    public float viewSize;

    public RoundRectImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.viewSize = 0.0f;
        this.paint = new Paint();
        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        this.shaderMatrix = new Matrix();
    }

    public final void updateShader() {
        Bitmap bitmap2 = null;
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Because the assignment is part of the condition, a BitmapDrawable whose bitmap is
            // null falls through to the drawing branch.
            if ((drawable instanceof BitmapDrawable) && (bitmap2 = ((BitmapDrawable) drawable).getBitmap()) != null) {
                int height = bitmap2.getHeight();
                int width = bitmap2.getWidth();
                float min = (float) Math.min(bitmap2.getWidth(), bitmap2.getHeight());
                // Only scales down, and only with a positive viewSize; with viewSize 0 the
                // bitmap is kept at its own size.
                float scale = (this.viewSize * 1.0f) / min;
                // Example: viewSize 100 and a 400x200 bitmap give min 200 and scale 0.5, so the
                // result is 200x100 and its short side equals viewSize.
                if (scale > 0.0f && scale < 1.0f) {
                    bitmap2 = BitmapCreator.createScaledBitmap(bitmap2, Math.round(((float) width) * scale), Math.round(((float) height) * scale));
                }
            } else {
                try {
                    // A ColorDrawable has no intrinsic size (-1), so it is painted into a 2x2
                    // bitmap, and the clamped shader spreads its edge color over the whole shape.
                    if (drawable instanceof ColorDrawable) {
                        bitmap2 = BitmapCreator.createBitmap(2, 2, BITMAP_CONFIG);
                    } else {
                        bitmap2 = BitmapCreator.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
                    }
                    Canvas canvas = new Canvas(bitmap2);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                } catch (Exception unused) {
                    bitmap2 = null;
                }
            }
        }
        this.bitmap = bitmap2;
        if (this.bitmap != null) {
            this.bitmapHeight = this.bitmap.getHeight();
            this.bitmapWidth = this.bitmap.getWidth();
            this.shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // With viewSize 0 the new shader gets no offset, so the bitmap sits at the top-left
            // corner.
            if (this.viewSize > 0.0f) {
                Matrix matrix = this.shaderMatrix;
                // The matrix is reset so an earlier image's offset is not added to this one.
                matrix.set(null);
                int w = this.bitmapWidth;
                int h = this.bitmapHeight;
                // The longer axis is centered in the viewSize square. With the 200x100 example and
                // viewSize 100, dx = (100 - 200) / 2 = -50 and dy = 0.
                float dx = w > h ? (this.viewSize - ((float) w)) / 2.0f : 0.0f;
                float dy = w > h ? 0.0f : (this.viewSize - ((float) h)) / 2.0f;
                matrix.postTranslate(dx, dy);
                this.shader.setLocalMatrix(matrix);
            }
            Paint paint2 = this.paint;
            paint2.setAntiAlias(true);
            paint2.setShader(this.shader);
        }
    }

    @Override // android.widget.ImageView, android.view.View
    public final void onDraw(Canvas canvas) {
        if (this.bitmap == null) {
            super.onDraw(canvas);
            return;
        }
        float radius = this.cornerRadius;
        if (this.useFixedSize) {
            // With useFixedSize only the viewSize square is drawn, even in a larger view.
            // Otherwise the shape tracks getWidth and getHeight, and clamping fills any area
            // beyond the bitmap with its edge pixels.
            canvas.drawRoundRect(new RectF(0.0f, 0.0f, this.viewSize, this.viewSize), radius, radius, this.paint);
        } else {
            canvas.drawRoundRect(new RectF(0.0f, 0.0f, (float) getWidth(), (float) getHeight()), radius, radius, this.paint);
        }
    }

    @Override // android.widget.ImageView
    public final void setImageBitmap(Bitmap bitmap2) {
        super.setImageBitmap(bitmap2);
        updateShader();
    }

    @Override // android.widget.ImageView
    public final void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateShader();
    }

    @Override // android.widget.ImageView
    public final void setImageResource(int i) {
        super.setImageResource(i);
        updateShader();
    }
}
