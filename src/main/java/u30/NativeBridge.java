package u30;

import java.util.HashMap;
import java.util.Map;

import nativelib.NativeLoader;

/**
 * What the Java side of the stats SDK hands to its native core.
 */
public final class NativeBridge {
    /** True once the native library has been loaded. */
    public static volatile boolean loaded;

    private NativeBridge() {
    }

    /**
     * Loads the native library on first use. Without it there are no native instances: an instance
     * then records only in debug mode.
     */
    public static boolean isAvailable() {
        NativeLoader.load();
        loaded = NativeLoader.loaded;
        return loaded;
    }

    /** Flattens a map into key, value, key, value, ... as the native side reads it. */
    public static String[] toArray(HashMap<String, String> map) {
        String[] array = new String[map.size() * 2];
        int i = 0;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            array[i++] = entry.getKey();
            array[i++] = entry.getValue();
        }
        return array;
    }
}
