/*
 * Timing for the hot url action: isDue and getTriggerTime add the stored interval to the last
 * recorded time, and stop records the current time. execute and cancel do nothing, and enabled is
 * never changed, so isFinished always returns true.
 */
package com.zalvilor.android.browser.upgrade;

import android.content.Context;

import com.zalvilor.android.browser.Browser;
import com.zalvilor.android.browser.util.SharedPreferencesUtils;

public class HotUrlUpgrade extends AbsUpgradeAction {

    private static final String TAG = ConfigUpgrade.class.getSimpleName();
    private boolean enabled = true;
    private Context context;

    @Override
    public void start() {
        context = Browser.getInstance();
    }

    @Override
    public void execute() {
    }

    @Override
    public void cancel() {

    }

    @Override
    public boolean isFinished() {
        return enabled;
    }

    @Override
    public boolean isDue() {
        long now = System.currentTimeMillis();
        long nextTime = SharedPreferencesUtils.getLong2(ActionConstant.ACTION_HOT_URL, 0)
                + (SharedPreferencesUtils.getLong2("hot_word_interval_time",0));
        // true only while now is still before the last time plus the interval. With both stored
        // values unset, nextTime is 0, so this returns false.
        boolean isDue = nextTime > now;
        return isDue;
    }

    @Override
    public long getTriggerTime() {
        return SharedPreferencesUtils.getLong2(ActionConstant.ACTION_HOT_URL, 0)
                + (SharedPreferencesUtils.getLong2("hot_word_interval_time", 0));
    }

    @Override
    public void stop() {
        SharedPreferencesUtils.saveLong(ActionConstant.ACTION_HOT_URL, System.currentTimeMillis());
    }
}
