package com.zalvilor.android.browser.preferences;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.zalvilor.android.browser.BrowserSettings;
import com.zalvilor.android.browser.R;

/**
 * The text size slider: its position is kept as BrowserSettings' raw minimum font size (0 to 16).
 */
public class FontSizeFragment extends BasePreferenceFragment implements SeekBar.OnSeekBarChangeListener {

    private static final int MAX_PROGRESS = 16;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SeekBar seekBar = new SeekBar(getActivity());
        seekBar.setMax(MAX_PROGRESS);
        seekBar.setProgress(BrowserSettings.getInstance().getPreferences()
                .getInt(BrowserSettings.PREF_MIN_FONT_SIZE, 0));
        seekBar.setOnSeekBarChangeListener(this);
        return seekBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            BrowserSettings.getInstance().getPreferences().edit()
                    .putInt(BrowserSettings.PREF_MIN_FONT_SIZE, progress).apply();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getString(R.string.pref_text_size));
    }
}
