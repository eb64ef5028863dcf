package com.zalvilor.android.browser.preferences;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.provider.Settings;

import com.zalvilor.android.browser.R;

/**
 * Some app opens web links by default: the screen names it, and a tap opens that app's system
 * details, where its defaults are cleared.
 */
public class ClearDefaultBrowserFragment extends BasePreferenceFragment
        implements Preference.OnPreferenceClickListener {

    private static final String ARG_DEFAULT_BROWSER = "default_browser";

    public static ClearDefaultBrowserFragment newInstance(ResolveInfo defaultBrowser) {
        ClearDefaultBrowserFragment fragment = new ClearDefaultBrowserFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_DEFAULT_BROWSER, defaultBrowser);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getActivity());
        Preference clear = new Preference(getActivity());
        clear.setTitle(R.string.pref_clear_default_browser);
        clear.setSummary(defaultBrowser().loadLabel(getActivity().getPackageManager()));
        clear.setOnPreferenceClickListener(this);
        screen.addPreference(clear);
        setPreferenceScreen(screen);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", defaultBrowser().activityInfo.packageName, null)));
        return true;
    }

    private ResolveInfo defaultBrowser() {
        return getArguments().getParcelable(ARG_DEFAULT_BROWSER);
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getString(R.string.pref_default_browser));
    }
}
