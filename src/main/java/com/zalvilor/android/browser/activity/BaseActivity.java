package com.zalvilor.android.browser.activity;

import android.app.Activity;
import android.os.Bundle;

import com.zalvilor.android.browser.util.SystemTintBarUtils;

/**
 * Base of the browser's own screens: they share the browser's status bar colour.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemTintBarUtils.applyTint(this);
    }
}
