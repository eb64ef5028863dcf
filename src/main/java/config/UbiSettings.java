package config;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The user-identity parameters in effect for this run (serial and device numbers), which the
 * native side reads.
 */
public final class UbiSettings {
    private static final ConcurrentHashMap<String, String> sValues = new ConcurrentHashMap<>();

    private UbiSettings() {
    }

    public static void set(String key, String value) {
        sValues.put(key, value);
    }

    /** The value set under key, or "" when none is. */
    public static String get(String key) {
        String value = sValues.get(key);
        return value != null ? value : "";
    }
}
