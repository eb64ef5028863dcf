package id0;

import ipc.ServiceManager;

/**
 * The name under which a version of the background modules reaches the collapsed process's
 * ServiceManager.
 */
public final class BgWorkManager extends ServiceManager {
    private static final BgWorkManager sInstance = new BgWorkManager();

    private BgWorkManager() {
    }

    public static BgWorkManager getInstance() {
        return sInstance;
    }
}
