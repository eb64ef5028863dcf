package b1;

import java.util.HashSet;
import java.util.Map;

import b2.KeySetUtils;

/**
 * Helpers for building "key=value" texts.
 */
public final class PathUtils {
    private PathUtils() {
    }

    /**
     * Appends the key and the separator to sb and returns the entry's value, for the caller to
     * append next.
     */
    public static String appendAndGetValue(StringBuilder sb, String key, String separator,
            Map.Entry<String, String> entry) {
        sb.append(key);
        sb.append(separator);
        return entry.getValue();
    }

    /** The set of two parameter names of a statistics rule. */
    public static HashSet<String> setOf(String first, String second) {
        return KeySetUtils.setOf(first, second);
    }
}
