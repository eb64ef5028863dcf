package com.zalvilor.android.browser.util;

import android.app.Activity;

import com.zalvilor.android.browser.R;

public class SystemTintBarUtils {

    /** Colours the status bar of the activity in the browser's bar colour. */
    public static void applyTint(Activity activity) {
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.browser_status_bar));
    }
}
