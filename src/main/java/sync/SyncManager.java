package sync;

/**
 * Syncs the feed's user data; keeps when the last sync ran.
 */
public class SyncManager {
    /** The one manager of the process. */
    public static final class InstanceHolder {
        private static final SyncManager INSTANCE = new SyncManager();

        public static SyncManager getInstance() {
            return INSTANCE;
        }
    }

    public volatile long lastSyncTime;
    public SyncParams lastParams;

    public synchronized void sync(SyncParams params) {
        lastParams = params;
        lastSyncTime = System.currentTimeMillis();
    }
}
