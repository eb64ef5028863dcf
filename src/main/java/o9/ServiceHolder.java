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
    /** The host's part in sharing a gesture between its pager and the share screens' pagers. */
    public volatile TouchCoordinator touchCoordinator;
    /** The folder that the folder picker chose; "" when it closed without a choice. */
    public final FolderChoice context = new FolderChoice();

    public static final class FolderChoice {
        public volatile String path = "";

        public void reset(String path) {
            this.path = path;
        }
    }

    public interface TouchCoordinator {
        /** Whether the view still holds the gesture, so the host must not take it over. */
        void setTouchHeld(android.view.View view, boolean held);
    }

    public interface Listener {
        void onSessionLost();
    }

    public static ServiceHolder getInstance() {
        return INSTANCE;
    }
}
