/*
 * Reacts to a GCM instance ID token refresh by dispatching a code-300 Message with no extras
 * through MessageCenter. It then sends a broadcast limited to this package, tagged
 * gcm_event=refresh_token. A broadcast failure is reported to ErrorReporter and does not undo the
 * dispatch. On destroy, StatReporter.flush(2) runs only while ShellFlags.mainFrameStarted is
 * false.
 */
package com.uc.base.push.gcm;

import android.content.Intent;

import androidx.appcompat.widget.ShellFlags;

import com.google.android.gms.iid.InstanceIDListenerService;

import source.MessageSource;

import messaging.Message;
import messaging.MessageCenter;

import errors.ErrorReporter;

import stats.StatReporter;

public class UcInstanceIDListenerService extends InstanceIDListenerService {
    @Override // com.google.android.gms.iid.InstanceIDListenerService
    public final void onTokenRefresh() {
        Message create = Message.create((short) 300, null, MessageSource.Holder.INSTANCE);
        MessageCenter.getInstance().dispatch(create);
        Intent intent = new Intent("com.uc.action.push.gcm.dispatch");
        intent.setPackage(getPackageName());
        intent.putExtra("gcm_event", "refresh_token");
        try {
            sendBroadcast(intent);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override // android.app.Service
    public final void onDestroy() {
        super.onDestroy();
        if (!ShellFlags.mainFrameStarted) {
            StatReporter.flush(2);
        }
    }
}
