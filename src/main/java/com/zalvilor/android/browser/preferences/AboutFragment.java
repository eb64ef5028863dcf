package com.zalvilor.android.browser.preferences;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.zalvilor.android.browser.R;

/**
 * The app's name and version.
 */
public class AboutFragment extends BasePreferenceFragment {

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getActivity());
        Preference about = new Preference(getActivity());
        about.setTitle(getActivity().getApplicationInfo().loadLabel(getActivity().getPackageManager()));
        try {
            about.setSummary(getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        screen.addPreference(about);
        setPreferenceScreen(screen);
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getString(R.string.pref_about));
    }
}
