package com.uc.processmodel.residentservices;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import java.io.Serializable;

/**
 * The alarms of the process model. A module asks its process host for an alarm with an
 * AlarmParams or AlarmRequest; when it fires, the module gets a system message (code 302) with the
 * request under "params". type is the AlarmManager clock (1 RTC, as the modules use it with
 * System.currentTimeMillis()); method says how the alarm repeats.
 */
public final class ResidentAlarmService {
    /** Fires at triggerTime, then every repeatInterval. */
    public static final int METHOD_REPEATING = 2;
    /** Fires every repeatInterval from now, at times the system may shift. */
    public static final int METHOD_INEXACT_REPEATING = 3;
    /** Fires once within windowLength after windowStart. */
    public static final int METHOD_WINDOW = 4;

    private ResidentAlarmService() {
    }

    public static class AlarmParams implements Serializable {
        public short requestCode;
        public int method;
        public int type;
        public long triggerTime;
        public long repeatInterval;

        /** The fields as plain values, so that they travel inside an alarm's intent. */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putShort("requestCode", requestCode);
            bundle.putInt("method", method);
            bundle.putInt("type", type);
            bundle.putLong("triggerTime", triggerTime);
            bundle.putLong("repeatInterval", repeatInterval);
            return bundle;
        }

        @Override
        public String toString() {
            return "alarm " + requestCode + " method " + method + " at " + triggerTime + " every " + repeatInterval;
        }
    }

    public static class AlarmRequest extends AlarmParams {
        public long windowStart;
        public long windowLength;

        @Override
        public Bundle toBundle() {
            Bundle bundle = super.toBundle();
            bundle.putLong("windowStart", windowStart);
            bundle.putLong("windowLength", windowLength);
            return bundle;
        }

        public static AlarmRequest fromBundle(Bundle bundle) {
            AlarmRequest request = new AlarmRequest();
            request.requestCode = bundle.getShort("requestCode");
            request.method = bundle.getInt("method");
            request.type = bundle.getInt("type");
            request.triggerTime = bundle.getLong("triggerTime");
            request.repeatInterval = bundle.getLong("repeatInterval");
            request.windowStart = bundle.getLong("windowStart");
            request.windowLength = bundle.getLong("windowLength");
            return request;
        }
    }

    /** Sets the alarm that sends operation, replacing an earlier one with the same operation. */
    public static void set(Context context, AlarmParams params, PendingIntent operation) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager == null) {
            return;
        }
        switch (params.method) {
            case METHOD_REPEATING:
                manager.setRepeating(params.type, params.triggerTime, params.repeatInterval, operation);
                break;
            case METHOD_INEXACT_REPEATING:
                boolean wallClock = params.type == AlarmManager.RTC || params.type == AlarmManager.RTC_WAKEUP;
                long now = wallClock ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
                manager.setInexactRepeating(params.type, now + params.repeatInterval, params.repeatInterval, operation);
                break;
            case METHOD_WINDOW:
                AlarmRequest request = (AlarmRequest) params;
                manager.setWindow(params.type, request.windowStart, request.windowLength, operation);
                break;
            default:
                // A single alarm; a module that wants the next one asks again when it fires.
                manager.set(params.type, params.triggerTime, operation);
                break;
        }
    }

    public static void cancel(Context context, PendingIntent operation) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager != null) {
            manager.cancel(operation);
        }
        operation.cancel();
    }
}
