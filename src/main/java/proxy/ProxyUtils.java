package proxy;

/**
 * The HTTP proxy the system is set to use.
 */
public final class ProxyUtils {
    private ProxyUtils() {
    }

    /** The proxy's port, -1 when none is set. */
    public static int getProxyPort() {
        try {
            return Integer.parseInt(System.getProperty("http.proxyPort", "-1"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
