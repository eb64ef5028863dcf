package i00;

/**
 * Events the app sends to the modules of its background process.
 */
public final class AppEvents {
    private AppEvents() {
    }

    public static final class Event {
        /** The device's state changed: network, power, or the lock-screen alarm went off. */
        public static final int ACTION = 1001;

        private Event() {
        }
    }
}
