package com.zalvilor.android.browser.preferences;

import android.app.Dialog;
import android.content.Context;
import android.preference.MultiSelectListPreference;
import android.util.AttributeSet;

/**
 * A multi-choice list preference whose open dialog the screen can close.
 */
public class BrowserMultiselectListPreference extends MultiSelectListPreference {

    public BrowserMultiselectListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void dismissDialog() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
