package com.uc.processmodel.residentservices;

import java.io.Serializable;

/**
 * The alarms of the process model. A handler asks for an alarm with an AlarmParams; when it
 * fires, the handler gets a system message (code 302) with the params under "params". type is the
 * AlarmManager clock (1 RTC, used with System.currentTimeMillis()).
 */
public final class ResidentAlarmService {
    private ResidentAlarmService() {
    }

    public static class AlarmParams implements Serializable {
        public short requestCode;
        public int method;
        public int type;
        public long triggerTime;
        public long repeatInterval;
    }
}
