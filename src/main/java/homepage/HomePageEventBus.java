package homepage;

import java.util.ArrayList;
import java.util.HashMap;

import event.StringResolver;

/**
 * Events of the browser's home page by name, handed to the feed parts on the home page that
 * listen for them.
 */
public final class HomePageEventBus {
    /** Told of a home page event it listens for. */
    public interface Listener {
        void onHomePageEvent(String event, StringResolver param);
    }

    private static final HashMap<String, ArrayList<Listener>> listeners = new HashMap<String, ArrayList<Listener>>();

    private HomePageEventBus() {
    }

    public static synchronized void listen(String event, Listener listener) {
        ArrayList<Listener> list = listeners.get(event);
        if (list == null) {
            list = new ArrayList<Listener>();
            listeners.put(event, list);
        }
        list.add(listener);
    }

    public static void dispatch(String event, StringResolver param) {
        ArrayList<Listener> list;
        synchronized (HomePageEventBus.class) {
            list = listeners.get(event);
            list = list == null ? null : new ArrayList<Listener>(list);
        }
        if (list != null) {
            for (Listener listener : list) {
                listener.onHomePageEvent(event, param);
            }
        }
    }
}
