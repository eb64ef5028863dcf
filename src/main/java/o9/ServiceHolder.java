package o9;

import cc.AppSession;
import cc.ServiceConfig;

import java.util.HashSet;

import service.ShareService;

/**
 * What the host hands to the share screens: the open session and its share service. The screens
 * register here to hear when the session goes.
 */
public class ServiceHolder {
    private static final ServiceHolder INSTANCE = new ServiceHolder();

    public volatile AppSession session;
    public volatile ShareService service;
    public volatile ServiceConfig config;
    public final HashSet<Listener> listeners = new HashSet<>();

    public interface Listener {
        void onSessionLost();
    }

    public static ServiceHolder getInstance() {
        return INSTANCE;
    }
}
