package b2;

import stats.StatEvent;

/**
 * Stat helpers.
 */
public final class KeySetUtils {
    /** Adds two parameters to the stat and commits it. */
    public static void commitWithParams(StatEvent.StatEventBuilder event, String key1, String value1,
                                        String key2, String value2) {
        event.put(key1, value1).put(key2, value2).commit();
    }
}
