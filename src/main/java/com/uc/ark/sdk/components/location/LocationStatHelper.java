/*
 * Static helpers that build location stat events from fixed keys and fill them with the caller's
 * arguments.
 */
package com.uc.ark.sdk.components.location;

import android.os.SystemClock;

import com.uc.ark.annotation.Stat;

import ij.StatEventFactory;
import stat.StatModule;

public class LocationStatHelper {
    @Stat
    public static void statCityModelOperation(String channelId, String uiState, String clickType, String cityName) {
        StatModule.StatEvent statEvent = StatEventFactory.create("c13cbf801f349a6c272e380e615afbd1");
        statEvent.put("ch_id2", channelId);
        statEvent.put("location", uiState);
        androidx.fragment.app.a_2.c(statEvent, "action", clickType, "status", cityName);
    }

    @Stat
    public static void statLbsAuthority(String action) {
        StatModule.StatEvent statEvent = StatEventFactory.create("b1feecc20ad47403ff158a4e81427e1e");
        statEvent.put("action", action);
        statEvent.send();
    }

    @Stat
    public static void statLbsRequest(String timeSource, String location, String reason, int access, long success) {
        // Elapsed time since the uptime stamp passed as success: a stamp of 0 or less reports 0,
        // and a stamp of 1000 with the uptime now at 1500 reports 500.
        long mm;
        if (success > 0L) {
            mm = SystemClock.uptimeMillis() - success;
        } else {
            mm = 0L;
        }

        StatModule.StatEvent statEvent = StatEventFactory.create("658e9050429b650cf0b705a969daf8bb");
        // The arguments land under these keys: timeSource as source, location as state, reason as
        // access, and access as the errorcode integer.
        statEvent.put("source", timeSource);
        statEvent.put("state", location);
        statEvent.put("access", reason);
        statEvent.putInt(access, "errorcode");
        statEvent.put("tm_vl", mm);
        statEvent.send();
    }

    @Stat
    public static void statLocationToLogServer(UcLocation ucLocation) {
        StatModule.StatEvent statEvent = StatEventFactory.create("939f9aa67f269754fa37346d785f9bca");
        // The whole UcLocation goes in as bizData, and it converts to JSON as itself.
        statEvent.put("bizData", ucLocation);
        statEvent.send();
    }

}
