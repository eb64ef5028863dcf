/*
 * Rebuilds a Message from the bundle stored under buildin_key_pmessage in an incoming broadcast
 * and dispatches it through the MessageCenter singleton. A null intent, a missing bundle or a
 * bundle that Message.fromBundle rejects with a RuntimeException is dropped without any report.
 */
package com.uc.base.push.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import messaging.Message;
import messaging.MessageCenter;

public class UpsBizReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getParcelableExtra("buildin_key_pmessage");
            Message message;
            if (bundle != null) {
                try {
                    message = Message.fromBundle(bundle);
                } catch (RuntimeException unused) {
                    message = null;
                }
            } else {
                message = null;
            }
            if (message != null) {
                MessageCenter.getInstance().dispatch(message);
            }
        }
    }
}
