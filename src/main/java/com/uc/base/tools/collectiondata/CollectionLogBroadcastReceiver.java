/*
 * Reacts to three broadcast actions: a switch change copies the collection-log enabled flag into
 * the log controller, a level change maps a level name to a numeric log level, and a dn change
 * stores the new value in settings. Any other action is ignored.
 */
package com.uc.base.tools.collectiondata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.uc.framework.uac.impl.UacConfigKey;
import com.uc.sdk.ulog.ULogController;

import io.CollectionLogSwitch;
import settings.SettingsStore;

public class CollectionLogBroadcastReceiver extends BroadcastReceiver
{
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.MelvaLor.CollectionLog.switch.changes".equals(action))
        {
            CollectionLogSwitch.getInstance().getClass();
            // The flag is read when the broadcast arrives, so the controller takes whatever state
            // the switch holds at that moment.
            boolean result = CollectionLogSwitch.isEnabled();
            ULogController.getInstance().setEnabled(result);
        }
        else if ("com.MelvaLor.CollectionLog.level.changes".equals(action))
        {
            String s1 = intent.getStringExtra("level");
            // A missing or empty level extra leaves the current level untouched.
            if (!TextUtils.isEmpty(s1))
            {
                // Names match case-insensitively and map in ascending order from VERBOSE as 0 to
                // NONE as 6, so "warning" sets 3; an unrecognised name changes nothing.
                if (s1.compareToIgnoreCase("VERBOSE") == 0) {
                    ULogController.getInstance();
                    ULogController.setLevel(0);
                } else if (s1.compareToIgnoreCase("DEBUG") == 0) {
                    ULogController.getInstance();
                    ULogController.setLevel(1);
                } else if (s1.compareToIgnoreCase("INFO") == 0) {
                    ULogController.getInstance();
                    ULogController.setLevel(2);
                } else if (s1.compareToIgnoreCase("WARNING") == 0) {
                    ULogController.getInstance();
                    ULogController.setLevel(3);
                } else if (s1.compareToIgnoreCase("ERROR") == 0) {
                    ULogController.getInstance();
                    ULogController.setLevel(4);
                } else if (s1.compareToIgnoreCase("FATAL") == 0) {
                    ULogController.getInstance();
                    ULogController.setLevel(5);
                } else if (s1.compareToIgnoreCase("NONE") == 0) {
                    ULogController.getInstance();
                    ULogController.setLevel(6);
                }
            }
        }
        else if ("com.MelvaLor.CollectionLog.dn.changes".equals(action))
        {
            String s2 = intent.getStringExtra("dn");
            // The extra is stored without any check, and save is called straight after the put.
            SettingsStore.getInstance().putString(UacConfigKey.COLLECTION_LOG_DN, s2);
            SettingsStore.getInstance().save();
        }
    }

}
