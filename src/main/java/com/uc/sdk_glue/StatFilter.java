package com.uc.sdk_glue;

import java.util.HashSet;

/**
 * One entry of the "stat_filter_list" setting: key, value, lower and upper bound, and the stat items it
 * covers.
 */
public final class StatFilter {
    public static boolean sDebug;

    public final String key;
    public final String value;
    public final int lowerBound;
    public final int upperBound;
    public final HashSet<String> items;

    public StatFilter(String key, String value, int lowerBound, int upperBound, HashSet<String> items) {
        this.key = key;
        this.value = value;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.items = items;
    }

    @Override
    public String toString() {
        return "StatFilter{" + key + "=" + value + " [" + lowerBound + ", " + upperBound + "] " + items + "}";
    }
}
