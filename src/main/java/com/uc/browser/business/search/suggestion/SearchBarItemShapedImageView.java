/*
 * An ImageView subclass whose draw and layout overrides only call through to ImageView, so it
 * behaves like a plain ImageView. Both constructors just pass their arguments on.
 */
package com.uc.browser.business.search.suggestion;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SearchBarItemShapedImageView extends ImageView {
    public SearchBarItemShapedImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
    }

    public SearchBarItemShapedImageView(Context context) {
        super(context);
    }
}
