package com.uc.ark.sdk.components.card.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import h30.DimenUtils;
import ij.ResUtils;

/**
 * The "not interested" popup of a card, shown below the rect of the button that opened it. Its
 * actionView is the button that dislikes the card; any click on it also closes the popup.
 */
public class DislikePopup {
    public final TextView actionView;
    private final Rect mAnchorRect;
    private final PopupWindow mWindow;

    public DislikePopup(Rect anchorRect, Context context) {
        mAnchorRect = anchorRect;
        actionView = new TextView(context) {
            @Override
            public boolean performClick() {
                boolean handled = super.performClick();
                mWindow.dismiss();
                return handled;
            }
        };
        actionView.setText(ResUtils.getString("iflow_dislike_action"));
        actionView.setTextColor(ResUtils.getColor("iflow_text_color", null));
        int padding = DimenUtils.dpToPx(12);
        actionView.setPadding(padding, padding, padding, padding);
        actionView.setBackgroundColor(ResUtils.getColor("default_white", null));
        mWindow = new PopupWindow(actionView, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mWindow.setBackgroundDrawable(new ColorDrawable(0));
        mWindow.setOutsideTouchable(true);
    }

    public boolean isShowing() {
        return mWindow.isShowing();
    }

    public void show(View anchor) {
        if (mAnchorRect != null) {
            mWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, mAnchorRect.left, mAnchorRect.bottom);
        } else {
            mWindow.showAsDropDown(anchor);
        }
    }
}
