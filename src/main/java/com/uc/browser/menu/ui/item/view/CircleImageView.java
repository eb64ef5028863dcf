/*
 * Draws its image clipped to a circle, with an optional ring border. Every setImage call goes
 * through updateShader, which turns the current drawable into a bitmap, wraps it in a clamped
 * BitmapShader and offsets it so the longer side is centered. onDraw then fills a circle centered
 * at (radius, radius) using that shader. radius is read when the image is set, so it must already
 * hold its value by then.
 */
package com.uc.browser.menu.ui.item.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.uc.base.image.BitmapCreator;

public class CircleImageView extends ImageView {
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * Null when no drawable is set or conversion failed, in which case onDraw falls back to normal
     * ImageView drawing.
     */
    public Bitmap bitmap;
    public final Paint bitmapPaint;
    public final Paint borderPaint;
    public float borderWidth;
    public int bitmapHeight;
    public int bitmapWidth;
    public float radius;
    public BitmapShader shader;
    public final Matrix shaderMatrix;

    public CircleImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CircleImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.borderWidth = 0.0f;
        this.bitmapPaint = new Paint();
        this.borderPaint = new Paint();
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.shaderMatrix = new Matrix();
    }

    public final void updateShader() {
        Bitmap bitmap2 = null;
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Because the assignment is part of the condition, a BitmapDrawable holding a null
            // bitmap falls to the else branch and is rendered by drawing instead.
            if ((drawable instanceof BitmapDrawable) && (bitmap2 = ((BitmapDrawable) drawable).getBitmap()) != null) {
                int height = bitmap2.getHeight();
                int width = bitmap2.getWidth();
                float min = (float) Math.min(width, height);
                float r = this.radius;
                // Example: a 200x100 bitmap with radius 40 has min 100 and scale 0.8, so it
                // becomes 160x80 and its short side matches the 80-pixel diameter.
                if (min != 2.0f * r) {
                    float scale = (r * 2.0f) / min;
                    bitmap2 = BitmapCreator.createScaledBitmap(bitmap2, Math.round(((float) width) * scale), Math.round(((float) height) * scale));
                }
            } else {
                try {
                    // A ColorDrawable reports no intrinsic size (-1), so a 2x2 bitmap is used
                    // instead, and the clamped shader spreads its edge color across the circle.
                    // Bitmaps drawn from other drawables keep the drawable's intrinsic size and
                    // are not scaled to the radius.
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
            Matrix matrix = this.shaderMatrix;
            // The matrix is reset before translating so a previous image's offset does not add up
            // with this one.
            matrix.set(null);
            int w = this.bitmapWidth;
            int h = this.bitmapHeight;
            // The longer axis is centered on the circle. With the 160x80 example and radius 40, dx
            // = 40 - 80 = -40 and dy = 0. w / 2 and h / 2 are integer halves.
            float dx = w > h ? this.radius - (w / 2) : 0.0f;
            float dy = w > h ? 0.0f : this.radius - (h / 2);
            matrix.postTranslate(dx, dy);
            this.shader.setLocalMatrix(matrix);
            Paint paint = this.bitmapPaint;
            paint.setAntiAlias(true);
            paint.setShader(this.shader);
        }
    }

    @Override // android.widget.ImageView, android.view.View
    public final void onDraw(Canvas canvas) {
        if (this.bitmap == null) {
            super.onDraw(canvas);
            return;
        }
        float r = this.radius;
        // The circle sits in the top-left square of side 2 * radius, whatever the view's size or
        // padding.
        canvas.drawCircle(r, r, r, this.bitmapPaint);
        float border = this.borderWidth;
        if (border > 0.0f) {
            float r2 = this.radius;
            // The border circle uses radius minus borderWidth, which insets it inside the image
            // edge. It is skipped when borderWidth is 0 or less.
            canvas.drawCircle(r2, r2, r2 - border, this.borderPaint);
        }
    }

    @Override // android.widget.ImageView
    public final void setImageBitmap(Bitmap bitmap2) {
        // Each setter lets the superclass store the new image first, because updateShader reads it
        // back through getDrawable.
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
