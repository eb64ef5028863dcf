package com.zalvilor.android.browser.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Above Android M the default browser is chosen in the system's default apps settings: this
 * window opens them and closes.
 */
public class SetDefectBrowserActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS));
        finish();
    }
}
