package com.uc.ark.sdk.components.card.ui.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;

import ij.ResUtils;
import ti.DeleteButtonView;

/**
 * A card's title row: the title in bold on the left, the delete button on the right. The title's
 * colour is a theme colour name, read again when the theme changes.
 */
public class CardTitleWidget extends LinearLayout {
    private final TextView mTitle;
    private final DeleteButtonView mDeleteButton;
    private String mTitleColor = "iflow_text_color";

    public CardTitleWidget(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        mTitle.getPaint().setFakeBoldText(true);
        mTitle.setSingleLine();
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDeleteButton = new DeleteButtonView(context);
        mDeleteButton.setId(R.id.deleteButton);
        mDeleteButton.setSvgStyle("infoflow_delete_button_bottom_style.svg");
        addView(mDeleteButton, new LayoutParams(ResUtils.getDimenPixelSize(R.dimen.infoflow_delete_width),
                ResUtils.getDimenPixelSize(R.dimen.infoflow_delete_height)));
        onThemeChanged();
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitleTextColor(String colorName) {
        mTitleColor = colorName;
        mTitle.setTextColor(ResUtils.getColor(colorName, null));
    }

    public void setDeleteButtonListener(OnClickListener listener) {
        mDeleteButton.setOnClickListener(listener);
    }

    public void onThemeChanged() {
        mTitle.setTextColor(ResUtils.getColor(mTitleColor, null));
        mDeleteButton.updateTheme();
    }
}
