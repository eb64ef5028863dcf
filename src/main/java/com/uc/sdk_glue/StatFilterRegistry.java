package com.uc.sdk_glue;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The stat filters in force, keyed by their first field.
 */
public final class StatFilterRegistry {
    private static final StatFilterRegistry sInstance = new StatFilterRegistry();
    public final ConcurrentHashMap<String, StatFilter> filters = new ConcurrentHashMap<>();

    public static StatFilterRegistry getInstance() {
        return sInstance;
    }
}
