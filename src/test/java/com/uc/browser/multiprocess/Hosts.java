package com.uc.browser.multiprocess;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.uc.browser.multiprocess.bgwork.CollapsedIpcService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import ipc.IpcHost;

/**
 * Test side of the process model: what the main process and the system do to reach a host.
 */
public final class Hosts {
    private Hosts() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static Bundle bundle(Object... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            } else {
                bundle.putString(key, (String) value);
            }
        }
        return bundle;
    }

    /** Starts the collapsed process's IPC service with a message for target, as its senders do. */
    public static void toCollapsed(int type, int code, Class<?> target, Bundle data) {
        Intent intent = new Intent(app(), CollapsedIpcService.class)
                .putExtra("startMessege", IpcHost.message(type, (short) code, target.getName(), data));
        startCollapsed(intent);
    }

    public static void startCollapsed(Intent intent) {
        Robolectric.buildService(CollapsedIpcService.class, intent).create().startCommand(0, 1);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    /** The alarm set with that request code, null when there is none. */
    public static ShadowAlarmManager.ScheduledAlarm alarm(int requestCode) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            if (alarm.operation != null && shadowOf(alarm.operation).getRequestCode() == requestCode) {
                return alarm;
            }
        }
        return null;
    }

    /** Lets the alarm go off as the system would: a service it starts is run. */
    public static void fire(int requestCode) {
        ShadowAlarmManager.ScheduledAlarm alarm = alarm(requestCode);
        alarms().fireAlarm(alarm);
        Intent started = shadowOf(app()).peekNextStartedService();
        if (started != null && CollapsedIpcService.class.getName().equals(started.getComponent().getClassName())) {
            startCollapsed(shadowOf(app()).getNextStartedService());
        }
        idle();
    }
}
