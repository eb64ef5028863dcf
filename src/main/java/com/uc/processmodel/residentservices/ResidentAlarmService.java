package com.uc.processmodel.residentservices;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import java.io.Serializable;

/**
 * Keeps the alarms of the background modules with the system's AlarmManager.
 */
public final class ResidentAlarmService {
    private ResidentAlarmService() {
    }

    /**
     * One alarm: method 2 repeats every repeatInterval ms, any other fires once; type is the
     * AlarmManager type (0 RTC_WAKEUP, 1 RTC, ...); requestCode names the alarm.
     */
    public static class AlarmRequest implements Serializable {
        public int method;
        public int type;
        public short requestCode;
        public long triggerTime;
        public long repeatInterval;
    }

    public static void set(Context context, AlarmRequest request, PendingIntent operation) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (request.method == 2) {
            alarmManager.setRepeating(request.type, request.triggerTime, request.repeatInterval, operation);
        } else {
            alarmManager.set(request.type, request.triggerTime, operation);
        }
    }

    public static void cancel(Context context, PendingIntent operation) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(operation);
    }
}
