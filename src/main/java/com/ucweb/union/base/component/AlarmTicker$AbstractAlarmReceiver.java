package com.ucweb.union.base.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Receiver of an alarm tick: registered with its filter, it calls onTick for each broadcast of
 * one of its actions.
 */
public abstract class AlarmTicker$AbstractAlarmReceiver extends BroadcastReceiver {
    public final IntentFilter filter = new IntentFilter();

    public AlarmTicker$AbstractAlarmReceiver(String... actions) {
        for (String action : actions) {
            filter.addAction(action);
        }
    }

    public abstract void onTick();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && filter.hasAction(intent.getAction())) {
            onTick();
        }
    }
}
