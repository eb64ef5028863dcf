package iw;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus for event objects. A sticky event is also kept, the last of its class, and
 * handed to each listener that registers later.
 */
public final class EventCenter {
    public interface Listener {
        void onEvent(Object event);
    }

    private static final EventCenter sInstance = new EventCenter();
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final ArrayList<Object> stickyEvents = new ArrayList<>();

    public static EventCenter getInstance() {
        return sInstance;
    }

    public void register(Listener listener) {
        listeners.addIfAbsent(listener);
        ArrayList<Object> sticky;
        synchronized (stickyEvents) {
            sticky = new ArrayList<>(stickyEvents);
        }
        for (Object event : sticky) {
            listener.onEvent(event);
        }
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public void post(Object event, boolean sticky) {
        if (sticky) {
            synchronized (stickyEvents) {
                for (int i = stickyEvents.size() - 1; i >= 0; i--) {
                    if (stickyEvents.get(i).getClass() == event.getClass()) {
                        stickyEvents.remove(i);
                    }
                }
                stickyEvents.add(event);
            }
        }
        for (Listener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
