package com.zalvilor.android.browser.preferences;

import android.app.ActionBar;
import android.app.Fragment;
import android.preference.PreferenceFragment;

/**
 * A screen of the settings window: sub-screens open in its place, and back returns to it.
 */
public abstract class BasePreferenceFragment extends PreferenceFragment {

    protected void startFragment(Fragment fragment) {
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }

    /** The title of the window's bar; the window's own title stays as it is. */
    protected void setActionBarTitle(String title) {
        ActionBar actionBar = getActivity().getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }
}
