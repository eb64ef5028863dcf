package sync;

/**
 * Runs one sync of the feed's user data off the main thread.
 */
public class SyncTask implements Runnable {
    private final SyncManager manager;
    private final SyncParams params;

    public SyncTask(SyncManager manager, SyncParams params) {
        this.manager = manager;
        this.params = params;
    }

    @Override
    public void run() {
        manager.sync(params);
    }
}
