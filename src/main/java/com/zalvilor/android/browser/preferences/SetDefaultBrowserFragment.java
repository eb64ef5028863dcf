package com.zalvilor.android.browser.preferences;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.zalvilor.android.browser.R;

/**
 * No app opens web links by default yet: a tap opens a web link, so the system asks which app
 * opens it and the user can choose this one always.
 */
public class SetDefaultBrowserFragment extends BasePreferenceFragment
        implements Preference.OnPreferenceClickListener {

    public static SetDefaultBrowserFragment newInstance() {
        return new SetDefaultBrowserFragment();
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getActivity());
        Preference set = new Preference(getActivity());
        set.setTitle(R.string.pref_set_default_browser);
        set.setOnPreferenceClickListener(this);
        screen.addPreference(set);
        setPreferenceScreen(screen);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")));
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getString(R.string.pref_default_browser));
    }
}
