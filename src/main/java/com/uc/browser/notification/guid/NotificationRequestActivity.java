/*
 * Shows a full-screen page asking the user to turn on notification access. onCreate inflates the
 * layout, logs the "_nw2sh" action, fills every view with themed colors, drawables and strings
 * from ColorResolver, and passes this activity to a RequestButtonClickListener on the button. No
 * state is kept, and the view tree is rebuilt on each onCreate.
 */
package com.uc.browser.notification.guid;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.framework.ActivityEx;

import am.ActionLogger;

import listener.RequestButtonClickListener;

import theme.ColorResolver;

/**
 * 告知用户需要打开通知权限的全屏展示Activity
 */
public class NotificationRequestActivity extends ActivityEx {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The root is inflated without a parent and attached only by setContentView at the end;
        // each findViewById below searches this detached tree.
        RelativeLayout rl = (RelativeLayout) View.inflate(this, R.layout.notification_access_request_tips, null);
        ActionLogger.log("_nw2sh");
        rl.setBackgroundColor(ColorResolver.getColor("noti_access_window_bg"));

        TextView content = rl.findViewById(R.id.pw_tips_content_title);
        content.setText(ColorResolver.getString(1779));
        content.setTextColor(ColorResolver.getColor("noti_access_window_content_btn_text_color"));

        ImageView iv = rl.findViewById(R.id.pw_tips_bg_pic);
        iv.setImageDrawable(ColorResolver.getDrawable("popup_window_guide_pic.png"));

        TextView stepOne = rl.findViewById(R.id.pw_tips_content_step_one);
        stepOne.setBackgroundDrawable(ColorResolver.getDrawable("pop_notification_open_tips_step_bg.xml"));
        stepOne.setTextColor(ColorResolver.getColor("noti_access_tips_window_content_step_text_color"));
        String txt = ColorResolver.getString(1780);
        // The step number is styled bold italic from the start of the text through one character
        // past the digit. For "1. Open settings", indexOf gives 0, so the span covers "1.". Text
        // without the digit is shown unstyled.
        if (txt.contains("1")) {
            SpannableString spStr = new SpannableString(txt);
            int index = txt.indexOf("1");
            spStr.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stepOne.setText(spStr);
        } else {
            stepOne.setText(txt);
        }

        TextView stepTwo = rl.findViewById(R.id.pw_tips_content_step_two);
        stepTwo.setBackgroundDrawable(ColorResolver.getDrawable("pop_notification_open_tips_step_bg.xml"));
        stepTwo.setTextColor(ColorResolver.getColor("noti_access_tips_window_content_step_text_color"));
        txt = ColorResolver.getString(1781);
        // Same styling as step one, keyed on the digit "2".
        if (txt.contains("2")) {
            SpannableString spStr = new SpannableString(txt);
            int index = txt.indexOf("2");
            spStr.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stepTwo.setText(spStr);
        } else {
            stepTwo.setText(txt);
        }

        Button requestBtn = rl.findViewById(R.id.pw_tips_content_btn);
        requestBtn.setText(ColorResolver.getString(1782));
        requestBtn.setBackgroundDrawable(ColorResolver.getDrawable("selector_pw_request_btn_bg.xml"));
        content.setTextColor(ColorResolver.getColor("noti_access_window_content_btn_text_color"));
        // The listener gets the activity itself, so the click handling can act on this screen.
        requestBtn.setOnClickListener(new RequestButtonClickListener(this));

        setContentView(rl);
    }
}
