package arkinit;

import java.util.ArrayList;

/**
 * The listeners told when the feed's base (ark) is set up, in the order they registered.
 */
public final class ArkIniterFactory {
    /** Told once the ark base has been set up. */
    public interface Listener {
        void onArkInited();
    }

    private static final ArrayList<Listener> listeners = new ArrayList<Listener>();

    private ArkIniterFactory() {
    }

    public static synchronized void register(Listener listener) {
        listeners.add(listener);
    }

    public static synchronized void notifyInited() {
        for (Listener listener : listeners) {
            listener.onArkInited();
        }
    }
}
