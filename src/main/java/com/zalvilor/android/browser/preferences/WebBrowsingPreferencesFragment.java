/*
 * Shows the web-browsing settings screen. A text-size entry opens FontSizeFragment. The user-agent
 * list shows the stored agent index as its value and uses that entry's label as its summary, and
 * the label is refreshed whenever the user picks a new agent.
 */
package com.zalvilor.android.browser.preferences;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.zalvilor.android.browser.BrowserSettings;
import com.zalvilor.android.browser.R;

public class WebBrowsingPreferencesFragment extends BasePreferenceFragment
        implements Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener {
    private BrowserListPreference userAgentPref;

    private BrowserSettings browserSettings;

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        addPreferencesFromResource(R.xml.webbrowsing_preferences);
        setupPreferences();
    }

    private void setupPreferences() {
        browserSettings = BrowserSettings.getInstance();
        Preference textSizePref = findPreference("text_size");
        textSizePref.setOnPreferenceClickListener(this);
        userAgentPref = (BrowserListPreference) findPreference("user_agent");
        // The stored user agent is an int that indexes directly into the entries array, and its
        // string form is the list value.
        userAgentPref.setSummary(userAgentPref.getEntries()[browserSettings.getUserAgent()]);
        userAgentPref.setValue("" + browserSettings.getUserAgent());
        userAgentPref.setOnPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        userAgentPref.dismissDialog();
        super.onPause();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        switch (key) {
            case "text_size":
                PreferenceFragment pfm = new FontSizeFragment();
                startFragment(pfm);
                break;
        }
        return false;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        final String key = preference.getKey();
        switch (key) {
            case "user_agent":
                // The chosen entry value is parsed back into the entries index. Returning true
                // lets the framework persist that value.
                int userAgent = Integer.parseInt((String) newValue);
                preference.setSummary(((BrowserListPreference) preference).getEntries()[userAgent]);
                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getText(R.string.pref_web_browsing).toString());
    }
}
