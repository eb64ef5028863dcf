package com.uc.ark.base.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image in a circle filling the view, inside a ring drawn by
 * borderDrawable borderWidth pixels wide. Subclasses call setup() after changing the ring.
 */
public class CircleImageView extends ImageView {
    public int borderWidth;
    public Drawable borderDrawable;
    public final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Whether the image paint follows the theme when it changes. */
    public boolean tintOnThemeChange = true;
    private final Matrix mMatrix = new Matrix();
    private Bitmap mBitmap;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Rebuilds the image shader for the current drawable, size and ring. */
    public void setup() {
        Drawable drawable = getDrawable();
        mBitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            imagePaint.setShader(null);
            invalidate();
            return;
        }
        BitmapShader shader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float inner = Math.min(getWidth(), getHeight()) - 2f * borderWidth;
        float scale = inner / Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate(borderWidth + (inner - mBitmap.getWidth() * scale) / 2f,
                borderWidth + (inner - mBitmap.getHeight() * scale) / 2f);
        shader.setLocalMatrix(mMatrix);
        imagePaint.setShader(shader);
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (imagePaint != null) {
            setup();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setup();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight());
        if (mBitmap == null) {
            super.onDraw(canvas);
        } else {
            float r = size / 2f;
            canvas.drawCircle(r, r, r - borderWidth, imagePaint);
        }
        if (borderDrawable != null && borderWidth > 0) {
            borderDrawable.setBounds(0, 0, size, size);
            borderDrawable.draw(canvas);
        }
    }
}
