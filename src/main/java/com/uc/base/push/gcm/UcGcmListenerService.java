/*
 * Forwards each incoming GCM message along two routes. A code-301 Message with action
 * gcm_on_message, the sender and the payload is dispatched through MessageCenter. The same data
 * goes out as a broadcast limited to this package, tagged gcm_event=message. A message with a null
 * sender is dropped before either route.
 */
package com.uc.base.push.gcm;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.ShellFlags;

import com.google.android.gms.gcm.GcmListenerService;

import source.MessageSource;

import messaging.Message;
import messaging.MessageCenter;

import errors.ErrorReporter;

import stats.StatReporter;

public class UcGcmListenerService extends GcmListenerService {
    @Override // com.google.android.gms.gcm.GcmListenerService
    public final void onMessageReceived(String str, Bundle bundle) {
        if (str == null) {
            return;
        }
        Message create = Message.create((short) 301, null, MessageSource.Holder.INSTANCE);
        create.getExtras().putString("buildin_key_action", "gcm_on_message");
        create.getExtras().putString("gcm_message_from", str);
        create.getExtras().putParcelable("gcm_message", bundle);
        MessageCenter.getInstance().dispatch(create);
        Intent intent = new Intent("com.uc.action.push.gcm.dispatch");
        intent.setPackage(getPackageName());
        intent.putExtra("gcm_event", "message");
        intent.putExtra("from", str);
        intent.putExtra("message", bundle);
        try {
            // A failed broadcast is only reported; the MessageCenter dispatch above has already
            // happened and is not undone.
            sendBroadcast(intent);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override // android.app.Service
    public final void onDestroy() {
        super.onDestroy();
        // Statistics are flushed only while ShellFlags.mainFrameStarted is false.
        if (!ShellFlags.mainFrameStarted) {
            StatReporter.flush(2);
        }
    }
}
