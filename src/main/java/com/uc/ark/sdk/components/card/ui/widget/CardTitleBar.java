package com.uc.ark.sdk.components.card.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import h30.DimenUtils;
import ij.ResUtils;
import ti.DeleteButtonView;

/**
 * Title row of a card: a bold title on the left and the card's delete button on the right.
 */
public class CardTitleBar extends LinearLayout {
    private final TextView mTitleView;
    private final DeleteButtonView mDeleteButton;

    public CardTitleBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTitleView = new TextView(context);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        mTitleView.setSingleLine();
        addView(mTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mDeleteButton = new DeleteButtonView(context);
        mDeleteButton.setIconName("infoflow_delete_button_bottom_style.svg");
        int size = DimenUtils.dpToPx(24);
        addView(mDeleteButton, new LayoutParams(size, size));
        onThemeChanged();
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setDeleteButtonListener(View.OnClickListener listener) {
        mDeleteButton.setOnClickListener(listener);
    }

    public void onThemeChanged() {
        mTitleView.setTextColor(ResUtils.getColor("iflow_text_color", null));
        mDeleteButton.updateTheme();
    }
}
