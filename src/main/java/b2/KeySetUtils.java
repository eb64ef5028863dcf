package b2;

import java.util.Collections;
import java.util.HashSet;

/**
 * Builds the set of parameter names of a statistics rule.
 */
public final class KeySetUtils {
    private KeySetUtils() {
    }

    public static HashSet<String> setOf(String... names) {
        HashSet<String> set = new HashSet<>();
        Collections.addAll(set, names);
        return set;
    }
}
