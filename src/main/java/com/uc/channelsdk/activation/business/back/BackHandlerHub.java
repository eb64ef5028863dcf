package com.uc.channelsdk.activation.business.back;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.uc.channelsdk.activation.business.ChannelSdkManager;
import com.uc.channelsdk.activation.export.ActivationConfig;
import com.uc.channelsdk.activation.export.UCLink;
import com.uc.channelsdk.base.thread.ThreadManager;
import com.uc.channelsdk.base.util.StringUtils;

import java.util.HashMap;

/**
 * 主动回退：a button on the resumed activity that takes the user back to the app the UCLink came
 * from. The link stays until the button is used or dismissBackView(true) drops it, so the button
 * follows the user from page to page.
 */
public class BackHandlerHub {

    public final Context context;
    public final HashMap<String, String> backDescs = new HashMap<>();
    public final HashMap<String, Integer> backIcons = new HashMap<>();

    public UCLink backLink;
    public Activity currentActivity;
    public TextView backView;

    public BackHandlerHub(Context context) {
        this.context = context;
    }

    public void putBackDesc(String appName, String desc) {
        backDescs.put(appName, desc);
    }

    public void putBackIcon(String appName, int icon) {
        backIcons.put(appName, icon);
    }

    public void showBackView(UCLink ucLink) {
        backLink = ucLink;
        if (currentActivity != null) {
            attach(currentActivity);
        }
    }

    /**
     * Removes the button; with clearLink the link is dropped too and the button does not come
     * back on the next page.
     */
    public void dismissBackView(boolean clearLink) {
        if (backView != null && backView.getParent() != null) {
            ((ViewGroup) backView.getParent()).removeView(backView);
        }
        backView = null;
        if (clearLink) {
            backLink = null;
        }
    }

    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        if (backLink != null) {
            attach(activity);
        }
    }

    public void onActivityPaused(Activity activity) {
        if (activity == currentActivity) {
            dismissBackView(false);
            currentActivity = null;
        }
    }

    private void attach(Activity activity) {
        dismissBackView(false);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        String appName = backLink.sourceAppName;
        String desc = appName == null ? null : backDescs.get(appName);
        TextView view = new TextView(activity);
        view.setText(!StringUtils.isEmpty(desc) ? desc : !StringUtils.isEmpty(appName) ? appName : backLink.sourcePackage);
        ActivationConfig config = ChannelSdkManager.getConfigManager().config;
        if (config != null) {
            view.setBackgroundColor(config.getBackBtnBgColor());
            view.setTextColor(config.getBackBtnFgColor());
        }
        Integer icon = appName == null ? null : backIcons.get(appName);
        if (icon != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        }
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM));
        backView = view;
    }

    private void goBack() {
        if (backLink == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(backLink.sourcePackage);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        ThreadManager.post(ThreadManager.THREAD_UI, new BackCallbackRunnable(this));
    }
}
