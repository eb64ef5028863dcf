/*
 * Centering happens only at draw time, so gravity and layout stay as they are. The shift comes
 * from the measured text width, the left drawable's intrinsic width and the compound drawable
 * padding.
 */
package com.uc.framework.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that draws its left compound drawable and its text centered together,
 * by translating the canvas before drawing.
 */
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                TextPaint textPaint = getPaint();
                String text = getText().toString();
                float textWidth = textPaint.measureText(text);
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                // For example, a 300px view with 100px of text, a 24px icon and 8px padding gives
                // a body of 132px and a shift of (300 - 132) / 2 = 84px. Without a left drawable
                // nothing is shifted.
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
