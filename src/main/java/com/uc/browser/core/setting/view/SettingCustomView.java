package com.uc.browser.core.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A settings card that a settings page inflates from its own layout; it finds its views when
 * inflated and takes the theme's colours again when the theme changes.
 */
public abstract class SettingCustomView extends LinearLayout {
    public SettingCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void onThemeChange();
}
