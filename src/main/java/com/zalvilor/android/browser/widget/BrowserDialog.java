package com.zalvilor.android.browser.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvilor.android.browser.util.DisplayUtil;

/**
 * The browser's dialog: an optional title, a message or a body view, and up to two buttons. A
 * click on the positive button runs onPositiveClick, on the negative one onNegativeClick; both
 * dismiss the dialog.
 */
public class BrowserDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final FrameLayout bodyContainer;
    private final Button positiveButton;
    private final Button negativeButton;
    private DialogInterface.OnClickListener positiveClickListener;

    public BrowserDialog(Context context) {
        this(context, 0);
    }

    public BrowserDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DisplayUtil.dip2px(context, 16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);

        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        messageView = new TextView(context);
        messageView.setTextSize(15);
        messageView.setPadding(0, padding / 2, 0, padding / 2);
        messageView.setVisibility(View.GONE);
        root.addView(messageView);

        bodyContainer = new FrameLayout(context);
        root.addView(bodyContainer);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        negativeButton = new Button(context);
        negativeButton.setVisibility(View.GONE);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNegativeClick();
            }
        });
        positiveButton = new Button(context);
        positiveButton.setVisibility(View.GONE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPositiveClick();
            }
        });
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        root.addView(buttons);
        setContentView(root);
    }

    public BrowserDialog setTitleRes(int resId) {
        return setDialogTitle(getContext().getString(resId));
    }

    public BrowserDialog setDialogTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public BrowserDialog setMessageRes(int resId) {
        return setMessageText(getContext().getString(resId));
    }

    public BrowserDialog setMessageText(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    /** Puts a view of the caller's own under the message. */
    public BrowserDialog setBodyView(View view) {
        bodyContainer.removeAllViews();
        bodyContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public BrowserDialog setPositiveButtonRes(int resId) {
        positiveButton.setText(resId);
        positiveButton.setVisibility(View.VISIBLE);
        return this;
    }

    public BrowserDialog setNegativeButtonRes(int resId) {
        negativeButton.setText(resId);
        negativeButton.setVisibility(View.VISIBLE);
        return this;
    }

    public BrowserDialog setPositiveText(CharSequence text) {
        positiveButton.setText(text);
        positiveButton.setVisibility(View.VISIBLE);
        return this;
    }

    public BrowserDialog setNegativeText(CharSequence text) {
        negativeButton.setText(text);
        negativeButton.setVisibility(View.VISIBLE);
        return this;
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    public BrowserDialog setOnPositiveClickListener(DialogInterface.OnClickListener listener) {
        positiveClickListener = listener;
        return this;
    }

    public void setDialogWidth(int width) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            window.setAttributes(params);
        }
    }

    public void onPositiveClick() {
        if (positiveClickListener != null) {
            positiveClickListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
        }
        dismiss();
    }

    public void onNegativeClick() {
        dismiss();
    }
}
