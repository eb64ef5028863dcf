package h00;

import id0.ServiceConfig;

/**
 * Makes the main process's host, once per process; later calls return the same one.
 */
public final class ServiceFactory {
    private static ServiceConfig sConfig;

    private ServiceFactory() {
    }

    public static synchronized ServiceConfig create() {
        if (sConfig == null) {
            sConfig = new ServiceConfig();
        }
        return sConfig;
    }
}
