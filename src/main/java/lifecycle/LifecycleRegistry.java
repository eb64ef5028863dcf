package lifecycle;

/**
 * The process-wide lifecycle registry; fetched at exit so it exists for the last callbacks.
 */
public final class LifecycleRegistry {
    public static final class Instance {
        private static final LifecycleRegistry sInstance = new LifecycleRegistry();

        private Instance() {
        }

        public static LifecycleRegistry get() {
            return sInstance;
        }
    }
}
