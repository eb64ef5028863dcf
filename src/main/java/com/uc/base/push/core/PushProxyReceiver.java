/*
 * Rebuilds a Message from the bundle under buildin_key_pmessage in an incoming broadcast and
 * dispatches it through MessageCenter. Null intents and missing bundles are ignored. A
 * RuntimeException from Message.fromBundle is passed to ErrorReporter, and that message is dropped
 * instead of escaping onReceive.
 */
package com.uc.base.push.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import messaging.Message;
import messaging.MessageCenter;

import errors.ErrorReporter;

public class PushProxyReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getParcelableExtra("buildin_key_pmessage");
            Message message;
            if (bundle != null) {
                try {
                    message = Message.fromBundle(bundle);
                } catch (RuntimeException e) {
                    ErrorReporter.report(e);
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
