package manager;

import service.ServiceLocator;

/**
 * Lets go of the app's services when the browser exits.
 */
public final class ServiceManager {
    private ServiceManager() {
    }

    public static void release() {
        ServiceLocator.clear();
    }
}
