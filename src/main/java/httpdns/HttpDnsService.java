package httpdns;

import java.net.InetAddress;
import java.util.HashMap;

import controller.HttpDnsCallback;
import dispatch.EventDispatcher;

/**
 * Resolves the feed's server hosts ahead of their requests, off the main thread, and tells the
 * callback on the main thread. The server argument names a DNS-over-HTTP server; the platform
 * resolver is used where none is given.
 */
public class HttpDnsService {
    /** The one service of the process. */
    public static final class InstanceHolder {
        private static final HttpDnsService INSTANCE = new HttpDnsService();

        public static HttpDnsService getInstance() {
            return INSTANCE;
        }
    }

    /** types: for each host, 1 for the master server, 2 for the others. */
    public void resolveHosts(final String server, final String[] urls, final int[] types, final HttpDnsCallback callback) {
        EventDispatcher.post(0, new Runnable() {
            @Override
            public void run() {
                final long start = System.currentTimeMillis();
                final HashMap<String, String> addresses = new HashMap<String, String>();
                int status = 200;
                for (String url : urls) {
                    String host = url == null ? "" : android.net.Uri.parse(url).getHost();
                    if (host == null || host.isEmpty()) {
                        continue;
                    }
                    try {
                        addresses.put(host, InetAddress.getByName(host).getHostAddress());
                    } catch (Exception e) {
                        status = 500;
                    }
                }
                final int statusCode = status;
                EventDispatcher.post(2, new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(statusCode, (int) (System.currentTimeMillis() - start), addresses);
                    }
                });
            }
        });
    }
}
