package com.zalvilor.android.browser.preferences;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

/**
 * The settings screens' on/off switch.
 */
public class BrowserSwitchPreference extends SwitchPreference {

    public BrowserSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
