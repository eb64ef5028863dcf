/*
 * TextView that shrinks its text size one pixel at a time until the wrapped text fits its height,
 * stopping at a floor of 20 pixels. originalTextSize keeps the size the caller set. Each text
 * change restores that size before fitting again, so shrinking does not build up over successive
 * texts. Fitting runs from setText, and from onLayout when the bounds changed or needsResize is
 * set.
 */
package com.dorrorex.u4_ui.home.ui.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * This is a class to auto adapt the text For Swof
 */
public class AutoSizeTextView extends TextView {


    public boolean needsResize = false; // If text content or size is changed
    /**
     * In pixels, because fitted sizes are applied with COMPLEX_UNIT_PX.
     */
    public final float minTextSize = 20;            // Minimum text size
    /**
     * Pixel size from the last setTextSize call, or from construction; fitting never changes it.
     */
    public float originalTextSize;
    /**
     * Kept in step with setLineSpacing so that StaticLayout measures with the same spacing the
     * view draws with.
     */
    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingExtra = 0.0f;

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        originalTextSize = getTextSize();
    }


    @Override
    public final void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // getTextSize returns pixels, so originalTextSize is stored in pixels whatever unit the
        // caller used.
        originalTextSize = getTextSize();
    }

    @Override
    public final void setTextSize(float size) {
        super.setTextSize(size);
        originalTextSize = getTextSize();
    }

    @Override
    public final void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        lineSpacingMultiplier = mult;
        lineSpacingExtra = add;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Restores the unshrunk size through super, which bypasses the override so
        // originalTextSize is not overwritten. The check skips the restore while originalTextSize
        // is still 0, before the constructor has recorded it.
        needsResize = true;
        if (originalTextSize > 0) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only marks a fit as needed; the work happens in the next onLayout.
        if (w != oldw || h != oldh) {
            needsResize = true;
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // When Resize is needed
        if (changed || needsResize) {
            // The space subtracts compound padding, which covers padding and any compound
            // drawables: a 300-pixel-wide view with 16 pixels on each side leaves 268.
            autoSize(right - left - getCompoundPaddingLeft() - getCompoundPaddingRight(),
                    bottom - top - getCompoundPaddingBottom() - getCompoundPaddingTop());
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        // content text has been changed, calculate the text size if  necessary.
        int targetHeight = getHeight() - getPaddingBottom() - getPaddingTop();
        int targetWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        autoSize(targetWidth, targetHeight);
    }

    /**
     * 通过改变文本大小
     * 使文本高度不超过给定高度
     *
     * @param targetWidth  目标宽度
     * @param targetHeight 目标高度
     */
    public final void autoSize(int targetWidth, int targetHeight) {
        CharSequence text = getText();

        // Returns without clearing needsResize, so a later onLayout tries again once there is text
        // and space.
        if (text == null || text.length() == 0 ||
                targetHeight <= 0 || targetWidth <= 0 || originalTextSize == 0) {
            return;
        }

        // Trial sizes are set on a copy, so the view's own paint changes only through the final
        // setTextSize.
        TextPaint textPaint = new TextPaint(getPaint());
        // Starts from the current size, which is the original one after onTextChanged has restored
        // it.
        float currentTextSize = textPaint.getTextSize();

        textPaint.setTextSize(currentTextSize);

        StaticLayout layout = new StaticLayout(text, textPaint, targetWidth,
                Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true);
        int textHeight = layout.getHeight();

        // Starting at 30 pixels, it tries 29, 28 and so on, stopping at the first size whose
        // layout height fits. It stops at 20 even if the text is still too tall.
        while (textHeight > targetHeight && currentTextSize > minTextSize) {
            currentTextSize = Math.max(currentTextSize - 1, minTextSize);
            textPaint.setTextSize(currentTextSize);
            layout = new StaticLayout(text, textPaint, targetWidth,
                    Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true);
            textHeight = layout.getHeight();
        }

        // Applies the fitted size without changing originalTextSize, so later fits restart from
        // the original size when onTextChanged restores it.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
        setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);

        // Cleared only after a fit has run, so onLayout skips later passes until the text or size
        // changes again.
        needsResize = false;
    }

}
