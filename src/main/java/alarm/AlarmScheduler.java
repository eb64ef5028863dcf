package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.uc.browser.multiprocess.resident.business.PushGCMService;

import ipc.IpcHost;
import processhost.ProcessModelRegistry;

/**
 * The push registration alarms of the resident process. When one fires, PushGCMService gets
 * message 1 with the alarm's code under "request_code_of_gcm_refresh" and its delay under
 * "delay_of_refresh_gcm".
 */
public final class AlarmScheduler {
    private AlarmScheduler() {
    }

    /** Sets the alarm code to fire after delay ms; an alarm still to come is kept unless replace. */
    public static void schedule(ContextWrapper context, int code, long delay, boolean replace) {
        ProcessModelRegistry host = ProcessModelRegistry.getInstance();
        Intent intent = new Intent(host.alarmAction()).setPackage(context.getPackageName());
        if (!replace && PendingIntent.getBroadcast(context, code, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null) {
            return;
        }
        // the receiver drops the operation of a single alarm that went off (see BgReceiver)
        intent.putExtra("once", code);
        Bundle data = new Bundle();
        data.putInt("request_code_of_gcm_refresh", code);
        data.putLong("delay_of_refresh_gcm", delay);
        intent.putExtra("message", IpcHost.message(IpcHost.TYPE_CONTROL, (short) 1, PushGCMService.class.getName(), data));
        PendingIntent operation = PendingIntent.getBroadcast(context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager != null) {
            manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, operation);
        }
    }
}
