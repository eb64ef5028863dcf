package com.uc.core.stat;

import java.util.HashMap;

import org.chromium.base.stat.SdkWaStatBridge;

/**
 * The core's own counters and stat records, handed to the WA stat bridge as they happen: a counter as
 * event "core_count" with its key and increment, a record as an event named after its class.
 */
public final class StatsUtil {
    private StatsUtil() {
    }

    public static void addCount(String key, int count) {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("count", String.valueOf(count));
        SdkWaStatBridge.getInstance().stat("core_count", params);
    }

    /** Result of a web app's home screen permission check for a domain; state 1 is denied. */
    public static final class web_app_se {
        public String domain;
        public int state;

        public void commit() {
            HashMap<String, String> params = new HashMap<>();
            params.put("domain", domain);
            params.put("state", String.valueOf(state));
            SdkWaStatBridge.getInstance().stat("web_app_se", params);
        }
    }
}
