/*
 * Watches the close-system-dialogs broadcast and reads its "reason" extra. Only the "recentapps"
 * reason calls onHomeKeyAction on each registered listener. The home-key and gesture reasons call
 * nothing.
 */
package com.dorrorex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;

public class HomeKeyReceiver
extends BroadcastReceiver {
    public static HomeKeyReceiver instance;
    /**
     * A plain HashSet that onReceive iterates.
     */
    public static final HashSet<HomeKeyListener> listeners;

    static {
        listeners = new HashSet<>();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!"android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(intent.getAction())) {
            return;
        }
        // The reason extra may be missing; comparing from the constant side keeps a null reason
        // safe.
        String reason = intent.getStringExtra("reason");
        if ("homekey".equals(reason) || "fs_gesture".equals(reason)) {
            for (HomeKeyListener listener : listeners) {
                listener.getClass();
            }
        } else if ("recentapps".equals(reason)) {
            for (HomeKeyListener listener : listeners) {
                listener.onHomeKeyAction();
            }
        }
    }

    public static interface HomeKeyListener {
        public void onHomeKeyAction();
    }
}
