package bgservice;

import ipc.ServiceManager;

/**
 * The name under which a version of the background modules reaches the collapsed process's
 * ServiceManager.
 */
public final class ServiceScheduler extends ServiceManager {
    private static final ServiceScheduler sInstance = new ServiceScheduler();

    private ServiceScheduler() {
    }

    public static ServiceScheduler getInstance() {
        return sInstance;
    }
}
