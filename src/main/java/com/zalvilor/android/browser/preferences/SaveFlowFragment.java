package com.zalvilor.android.browser.preferences;

import android.os.Bundle;

import com.zalvilor.android.browser.R;

/**
 * The data-saving screen; the tree gives it nothing but its title.
 */
public class SaveFlowFragment extends BasePreferenceFragment {

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setPreferenceScreen(getPreferenceManager().createPreferenceScreen(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getString(R.string.pref_save_flow));
    }
}
