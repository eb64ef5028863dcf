package com.zalvilor.android.browser.preferences;

import android.app.Dialog;
import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * A list preference whose open dialog the screen can close.
 */
public class BrowserListPreference extends ListPreference {

    public BrowserListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void dismissDialog() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
