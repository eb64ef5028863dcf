package com.uc.ark.sdk.components.card.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * A tag drawn inside a text, before the words it labels: its own text in a rounded border, both
 * in the colour of its style as a TagView shows it. An empty tag takes no room.
 */
public class TextLabel extends ReplacementSpan {
    private final String mText;
    private final int mStyle;
    private final float mTextSize;
    private final float mPadding;

    public TextLabel(String text, int style, float textSize, Context context) {
        mText = text == null ? "" : text;
        mStyle = style;
        mTextSize = textSize;
        mPadding = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (mText.isEmpty()) {
            return 0;
        }
        Paint labelPaint = new Paint(paint);
        labelPaint.setTextSize(mTextSize * 0.75f);
        // room for the border's padding on both sides and a gap before the words
        return (int) (labelPaint.measureText(mText) + mPadding * 3);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (mText.isEmpty()) {
            return;
        }
        Paint labelPaint = new Paint(paint);
        labelPaint.setTextSize(mTextSize * 0.75f);
        labelPaint.setColor(TagView.colorOf(mStyle));
        float width = labelPaint.measureText(mText) + mPadding * 2;
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        float height = metrics.descent - metrics.ascent;
        float centerY = (top + bottom) / 2f;
        labelPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(new RectF(x, centerY - height / 2, x + width, centerY + height / 2), 4f, 4f, labelPaint);
        labelPaint.setStyle(Paint.Style.FILL);
        canvas.drawText(mText, x + mPadding, centerY - (metrics.ascent + metrics.descent) / 2, labelPaint);
    }
}
