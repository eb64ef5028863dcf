package com.uc.ark.sdk.components.card.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import h30.DimenUtils;
import ij.ResUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A toolbar item of a card: an icon (mResName, tinted with the text colour) beside a text.
 * Template attributes: "text_color" (#RRGGBB), "show_empty_text", "icon" (a drawable name),
 * "icon_size" and "text_size" (dp). A tap goes to onClick.
 */
public abstract class CardWidget extends LinearLayout implements View.OnClickListener {
    protected final Context mContext;
    protected final IconView mImageView;
    protected final TextView mTextView;
    protected String mResName;
    protected Integer mTextColor;
    protected boolean mShowEmptyText;

    public CardWidget(Context context) {
        super(context);
        mContext = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int iconSize = DimenUtils.dpToPx(20);
        mImageView = new IconView(context);
        addView(mImageView, new LayoutParams(iconSize, iconSize));
        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        mTextView.setTextColor(ResUtils.getColor("iflow_text_color", null));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = DimenUtils.dpToPx(4);
        addView(mTextView, textParams);
        setOnClickListener(this);
    }

    /** Shows the icon of mResName in the text colour. */
    public void configDrawable() {
        mImageView.setImageDrawable(ResUtils.getDrawable(mResName, "iflow_text_color"));
        if (mTextColor != null && mImageView.getDrawable() != null) {
            mImageView.getDrawable().setTint(mTextColor);
        }
    }

    /** Reads the template value's common attributes. */
    public void parseVVAttr(String value) {
        if (value == null || value.trim().isEmpty()) {
            return;
        }
        try {
            parseCommonAttrsFromJson(new JSONObject(value));
        } catch (JSONException ignored) {
        }
    }

    public void parseCommonAttrsFromJson(JSONObject attrs) {
        String textColor = attrs.optString("text_color");
        if (!textColor.isEmpty()) {
            try {
                mTextColor = Color.parseColor(textColor);
                mTextView.setTextColor(mTextColor);
            } catch (IllegalArgumentException ignored) {
            }
        }
        mShowEmptyText = attrs.optBoolean("show_empty_text", mShowEmptyText);
        String icon = attrs.optString("icon");
        if (!icon.isEmpty()) {
            mResName = icon;
            configDrawable();
        }
        int iconSize = attrs.optInt("icon_size", 0);
        if (iconSize > 0) {
            mImageView.getLayoutParams().width = DimenUtils.dpToPx(iconSize);
            mImageView.getLayoutParams().height = DimenUtils.dpToPx(iconSize);
            mImageView.requestLayout();
        }
        int textSize = attrs.optInt("text_size", 0);
        if (textSize > 0) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
    }

    @Override
    public void onClick(View v) {
    }

    /** The icon of a toolbar item; it follows the theme. */
    public static class IconView extends ImageView {
        public IconView(Context context) {
            super(context);
            setScaleType(ScaleType.FIT_CENTER);
        }

        public void onThemeChanged() {
            ResUtils.transformDrawable(getDrawable());
        }
    }
}
