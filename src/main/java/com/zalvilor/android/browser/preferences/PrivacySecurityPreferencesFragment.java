package com.zalvilor.android.browser.preferences;

import android.os.Bundle;
import android.preference.Preference;

import com.zalvilor.android.browser.BrowserSettings;
import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.util.ToastUtil;

import java.util.Collections;

/**
 * Clears one kind of browsing data at a time: the preference's key names the kind that
 * BrowserSettings.clearData takes (history, cookies, cache, form_data).
 */
public class PrivacySecurityPreferencesFragment extends BasePreferenceFragment
        implements Preference.OnPreferenceClickListener {

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        addPreferencesFromResource(R.xml.privacy_security_preferences);
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
            getPreferenceScreen().getPreference(i).setOnPreferenceClickListener(this);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        BrowserSettings.getInstance().clearData(Collections.singleton(preference.getKey()));
        ToastUtil.show(getActivity(), R.string.clear_data_success);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getString(R.string.pref_privacy_security));
    }
}
