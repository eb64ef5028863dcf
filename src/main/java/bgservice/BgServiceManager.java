package bgservice;

import ipc.ServiceManager;

/**
 * The name under which a version of the background modules reaches the collapsed process's
 * ServiceManager.
 */
public final class BgServiceManager extends ServiceManager {
    private static final BgServiceManager sInstance = new BgServiceManager();

    private BgServiceManager() {
    }

    public static BgServiceManager getInstance() {
        return sInstance;
    }
}
