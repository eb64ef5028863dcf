package b2;

import java.util.Collections;
import java.util.HashSet;

import stats.StatEvent;

/**
 * Statistics helpers: the set of parameter names of a rule, and committing a stat with two more
 * parameters.
 */
public final class KeySetUtils {
    private KeySetUtils() {
    }

    public static HashSet<String> setOf(String... names) {
        HashSet<String> set = new HashSet<>();
        Collections.addAll(set, names);
        return set;
    }

    /** Adds two parameters to the stat and commits it. */
    public static void commitWithParams(StatEvent.StatEventBuilder event, String key1, String value1,
                                        String key2, String value2) {
        event.put(key1, value1).put(key2, value2).commit();
    }
}
