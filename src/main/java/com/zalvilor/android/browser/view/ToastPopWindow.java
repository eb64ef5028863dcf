/*
 * Shows a bottom-anchored popup with a message text and an "open" button, spanning the full screen
 * width. setMessage and showAt return this so that calls can be chained. A flag records whether
 * dismiss() was called since the last showAt.
 */
package com.zalvilor.android.browser.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.util.DisplayUtil;

public class ToastPopWindow {

    private PopupWindow popWindow;
    private View contentView;
    private TextView toastText;
    private TextView openButton;

    private boolean dismissed = false;

    public ToastPopWindow(Context context) {
        contentView = View.inflate(context, R.layout.toast_popwindow, null);
        toastText = (TextView)contentView.findViewById(R.id.toast_text);
        openButton = (TextView)contentView.findViewById(R.id.pop_open);
        // Full screen width, content height, and focusable, so that the open button can take
        // touches.
        popWindow = new PopupWindow(contentView, DisplayUtil.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setAnimationStyle(R.style.popwindow_push_bottom);
    }

    public ToastPopWindow showAt(View anchor) {
        dismissed = false;
        // With BOTTOM gravity, a positive y offset lifts the popup, so raising it by the
        // navigation bar height keeps it clear of that bar.
        int offsetY = DisplayUtil.getNavigationBarHeight(anchor.getContext());
        popWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, offsetY);
        return this;
    }

    public void dismiss() {
        // isDismissed reports only what showAt and this method last set.
        dismissed = true;
        popWindow.dismiss();
    }

    public ToastPopWindow setMessage(String msg) {
        toastText.setText(msg);
        return this;
    }

    public void setOpenListener(View.OnClickListener listener) {
        openButton.setOnClickListener(listener);
    }

    public boolean isDismissed() {
        return dismissed;
    }
}
