package unet;

import controller.UnetDnsCallback;
import httpdns.HttpDnsService;

/**
 * Resolves the feed's hosts for the unet engine; without the engine's native resolver the
 * resolution is that of the HTTP DNS service.
 */
public class UnetDnsProvider {
    /** The one provider of the process. */
    public static final class InstanceHolder {
        private static final UnetDnsProvider INSTANCE = new UnetDnsProvider();

        public static UnetDnsProvider getInstance() {
            return INSTANCE;
        }
    }

    public void resolveHosts(String server, String[] urls, int[] types, UnetDnsCallback callback) {
        HttpDnsService.InstanceHolder.getInstance().resolveHosts(server, urls, types, callback);
    }
}
