package stat;

import dispatch.EventDispatcher;

/**
 * Runs the feed's statistics jobs on the background thread.
 */
public class StatScheduler {
    /** The one scheduler of the process. */
    public static final class Holder {
        private static final StatScheduler INSTANCE = new StatScheduler();

        public static StatScheduler get() {
            return INSTANCE;
        }
    }

    public static void schedule(Runnable job) {
        EventDispatcher.post(1, job);
    }
}
