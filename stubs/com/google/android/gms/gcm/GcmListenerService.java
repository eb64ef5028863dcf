// Stand-in for com.google.android.gms.gcm.GcmListenerService (play-services-gcm is not served):
// a service that, started with a GCM message (com.google.android.c2dm.intent.RECEIVE), calls
// onMessageReceived with the sender ("from") and the rest of the extras on a background thread.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    public abstract void onMessageReceived(String from, Bundle data);

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        if (intent != null && ACTION_RECEIVE.equals(intent.getAction())) {
            final Bundle data = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
            final String from = data.getString("from");
            data.remove("from");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    onMessageReceived(from, data);
                    stopSelf(startId);
                }
            }, "GcmListenerService").start();
        } else {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
