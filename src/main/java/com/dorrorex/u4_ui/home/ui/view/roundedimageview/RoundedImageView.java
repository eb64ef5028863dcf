package com.dorrorex.u4_ui.home.ui.view.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * A picture with rounded corners: top left, top right, bottom right, bottom left.
 */
public class RoundedImageView extends ImageView {
    public final float[] cornerRadii = new float[4];
    private final Path clip = new Path();
    private boolean clipBackground;

    public RoundedImageView(Context context) {
        super(context);
    }

    /** Takes new corner radii for the picture. */
    public void updateDrawableAttrs() {
        clip.reset();
        float[] radii = {cornerRadii[0], cornerRadii[0], cornerRadii[1], cornerRadii[1],
                cornerRadii[2], cornerRadii[2], cornerRadii[3], cornerRadii[3]};
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
    }

    /** Whether the background is cut to the corners too. */
    public void updateBackgroundDrawableAttrs(boolean clipBackground) {
        this.clipBackground = clipBackground;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateDrawableAttrs();
    }

    @Override
    public void draw(Canvas canvas) {
        if (clipBackground) {
            canvas.save();
            canvas.clipPath(clip);
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
