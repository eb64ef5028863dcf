package id0;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bgservice.ServiceTarget;

import ipc.IpcHost;

/**
 * The receiver of one process host: its alarms come back here and are dispatched as the message
 * they carry; other broadcasts go to the modules registered for their action.
 */
public final class BgReceiver extends BroadcastReceiver implements ServiceTarget {
    private final IpcHost host;

    public BgReceiver(IpcHost host) {
        this.host = host;
    }

    @Override
    public IpcHost host() {
        return host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        if (host.alarmAction().equals(intent.getAction())) {
            if (intent.hasExtra("once")) {
                // a single alarm that went off no longer stands for one to come
                PendingIntent operation = PendingIntent.getBroadcast(context, intent.getIntExtra("once", 0), intent,
                        PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
                if (operation != null) {
                    operation.cancel();
                }
            }
            host.dispatch(intent.getBundleExtra("message"));
        } else {
            host.onBroadcast(intent);
        }
    }
}
