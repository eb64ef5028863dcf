/*
 * Acts as a context menu row, a themed text view that can be forced to one fixed height and that
 * keeps a public anti-aliased Paint colored from the theme. The paint is created on the first
 * theme color update and recolored on each later one. A fixedHeight of zero or less leaves the
 * height to the parent's measure spec.
 */
package com.uc.ark.framework.ui.widget.contextmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.uc.ark.sdk.components.card.ui.widget.theme.ATTextView;

import theme.ColorResolver;
public class ContextMenuItemView extends ATTextView {
    /**
     * This stays null until updateTextColor first runs.
     */
    public Paint paint;
    public int fixedHeight;

    public ContextMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void updateTextColor() {
        super.updateTextColor();
        // The paint is created only once and reused, so each theme change only resets its color.
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        paint.setColor(ColorResolver.getColor("inland_mainmenu_top_block_round_point_color"));
    }

    @Override
    public final void onDraw(Canvas c) {
        super.onDraw(c);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A fixedHeight of 48, for example, measures the row at exactly 48 pixels whatever the
        // parent asks; the width spec is always passed through unchanged.
        super.onMeasure(widthMeasureSpec, fixedHeight > 0 ? View.MeasureSpec.makeMeasureSpec(fixedHeight, View.MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    public ContextMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
