package com.dorrorex.u4_ui.home.ui.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An icon drawn in one colour, set by the skin.
 */
public class ColorFilterView extends ImageView {
    public int filterColor;

    public ColorFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyColorFilter() {
        setColorFilter(filterColor, PorterDuff.Mode.SRC_IN);
    }
}
