package com.alibaba.android.multidex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.mini.browser.R;

/**
 * Warns that the device is too full to load the app's code; each warning counts towards the
 * limit after which the app stops warning.
 */
public class LoadDexesDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("check_no_space", false)) {
            SharedPreferences prefs = getSharedPreferences("multidex_info", Context.MODE_MULTI_PROCESS);
            prefs.edit().putInt("check_space_count", prefs.getInt("check_space_count", 0) + 1).commit();
        }
        new AlertDialog.Builder(this)
                .setMessage(R.string.multidex_no_space)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
