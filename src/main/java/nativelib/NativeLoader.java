package nativelib;

/**
 * Loads the stats SDK's native library once per process. When the library is missing, loaded
 * stays false and the callers keep to their Java-only paths.
 */
public final class NativeLoader {
    public static volatile boolean loaded;

    private static boolean tried;

    private NativeLoader() {
    }

    public static synchronized void load() {
        if (tried) {
            return;
        }
        tried = true;
        try {
            System.loadLibrary("dws");
            loaded = true;
        } catch (UnsatisfiedLinkError | SecurityException e) {
            loaded = false;
        }
    }
}
