package com.uc.ark.sdk.components.card.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import ij.ResUtils;

/**
 * The "AD" label of an ad card. Style 12 draws the label in white on a dark fill, any other style
 * in grey inside a grey outline.
 */
public class AdTagView extends TextView {
    public static final int STYLE_ON_IMAGE = 12;
    private final GradientDrawable mBackground = new GradientDrawable();
    private int mStyle;

    public AdTagView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        mBackground.setCornerRadius(4f);
        setBackground(mBackground);
    }

    public void setLabel(String label) {
        setText(label);
    }

    public void setLabelSize(int sizePx) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
    }

    public void setStyle(int style) {
        mStyle = style;
        updateTheme();
    }

    public void updateTheme() {
        if (mStyle == STYLE_ON_IMAGE) {
            setTextColor(ResUtils.getColor("default_white", null));
            mBackground.setColor(ResUtils.getColor("infoflow_alphadeepbalck_50", null));
            mBackground.setStroke(0, 0);
        } else {
            int grey = ResUtils.getColor("iflow_text_grey_color", null);
            setTextColor(grey);
            mBackground.setColor(0);
            mBackground.setStroke(1, grey);
        }
    }
}
