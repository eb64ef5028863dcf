package com.uc.sdk_glue;

import org.chromium.base.helper.SystemProperties;

/**
 * Reads once whether stat filters are logged as they are parsed (system property debug.uc.stat_filter).
 */
public final class StatFilterConfig {
    private static boolean sInitialized;

    private StatFilterConfig() {
    }

    public static synchronized void init() {
        if (sInitialized) return;
        StatFilter.sDebug = SystemProperties.getBoolean("debug.uc.stat_filter", false);
        sInitialized = true;
    }
}
