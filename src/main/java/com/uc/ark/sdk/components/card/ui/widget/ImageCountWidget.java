package com.uc.ark.sdk.components.card.ui.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import h30.DimenUtils;
import ij.ResUtils;

/**
 * The badge on an article's picture with the number of its pictures.
 */
public class ImageCountWidget extends TextView {
    public ImageCountWidget(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        int padding = DimenUtils.dpToPx(4);
        setPadding(padding, 0, padding, 0);
        onThemeChanged();
    }

    public void setCount(int count) {
        setText(count + " P");
    }

    public void onThemeChanged() {
        setTextColor(ResUtils.getColor("default_white", null));
        setBackgroundColor(ResUtils.getColor("infoflow_alphadeepbalck_50", null));
    }
}
