package com.uc.ark.sdk.components.card.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import ij.ResUtils;

/**
 * A small label ("HOT", "NEW") drawn in the colour of its style: 1 orange, 2 red, any other grey.
 */
public class TagView extends TextView {
    private final GradientDrawable mBorder = new GradientDrawable();
    private int mStyle;

    public TagView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        mBorder.setCornerRadius(4f);
        setBackground(mBorder);
    }

    public void setTagText(String text) {
        setText(text);
    }

    public void setTagTextSize(float sizePx) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
    }

    public void setTagStyle(int style) {
        mStyle = style;
        int color = colorOf(style);
        setTextColor(color);
        mBorder.setStroke(1, color);
    }

    static int colorOf(int style) {
        return ResUtils.getColor(style == 1 ? "default_orange" : style == 2 ? "iflow_channel_edit_reddot_color"
                : "iflow_text_grey_color", null);
    }

    public int getTagStyle() {
        return mStyle;
    }
}
