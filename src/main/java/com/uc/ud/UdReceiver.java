package com.uc.ud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uc.browser.multiprocess.resident.ResidentIpcService;
import com.uc.browser.multiprocess.resident.business.PushGCMService;

import ipc.IpcHost;
import processhost.ProcessModelRegistry;

/**
 * The resident process's hourly alarm (process.daemon.receiver.alarm): it starts the resident
 * service, which records the wake-up as type 5 (alarm), and tells PushGCMService (message 1,
 * request code 1216512), which then polls for messages.
 */
public class UdReceiver extends BroadcastReceiver {
    public static final String ACTION_ALARM = "process.daemon.receiver.alarm";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_ALARM.equals(intent.getAction())) {
            return;
        }
        Intent service = new Intent(context, ResidentIpcService.class);
        service.putExtra("type", 5);
        service.putExtra("event", ACTION_ALARM);
        try {
            context.startService(service);
        } catch (RuntimeException ignored) {
            // a process in the background may not start services on newer systems
        }
        Bundle data = new Bundle();
        data.putInt("request_code_of_gcm_refresh", 1216512);
        ProcessModelRegistry.getInstance().dispatch(IpcHost.TYPE_CONTROL, (short) 1, PushGCMService.class.getName(), data);
    }
}
