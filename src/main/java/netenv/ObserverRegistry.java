package netenv;

import java.util.ArrayList;

import controller.EventBus;
import event.StringResolver;

/**
 * The listeners told, as event 11, when the feed's network state has been read again.
 */
public final class ObserverRegistry {
    private static final ArrayList<EventBus.Listener> observers = new ArrayList<EventBus.Listener>();

    private ObserverRegistry() {
    }

    public static synchronized void add(EventBus.Listener observer) {
        observers.add(observer);
    }

    static void notifyChanged() {
        ArrayList<EventBus.Listener> copy;
        synchronized (ObserverRegistry.class) {
            copy = new ArrayList<EventBus.Listener>(observers);
        }
        for (EventBus.Listener observer : copy) {
            observer.onEvent(StringResolver.create(11, NetEnvironment.connected));
        }
    }
}
