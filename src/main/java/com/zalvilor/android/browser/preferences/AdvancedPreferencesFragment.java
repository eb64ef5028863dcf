package com.zalvilor.android.browser.preferences;

import android.os.Bundle;

import com.zalvilor.android.browser.R;

/**
 * The browser's switches (ad blocking, safe browsing, no images, fullscreen, float button); each
 * is kept under the key that BrowserSettings reads.
 */
public class AdvancedPreferencesFragment extends BasePreferenceFragment {

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        addPreferencesFromResource(R.xml.advanced_preferences);
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getString(R.string.pref_advanced));
    }
}
