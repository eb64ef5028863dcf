package controller;

import android.util.SparseArray;

import java.util.ArrayList;

import event.StringResolver;

/**
 * Hands each event of the feed module to the listeners registered for its number, at once and in
 * the order they registered.
 */
public class EventBus {
    /** Told of the events it registered for. */
    public interface Listener {
        void onEvent(StringResolver event);
    }

    private static final EventBus INSTANCE = new EventBus();
    private final SparseArray<ArrayList<Listener>> listeners = new SparseArray<ArrayList<Listener>>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Listener listener, int code) {
        ArrayList<Listener> list = listeners.get(code);
        if (list == null) {
            list = new ArrayList<Listener>();
            listeners.put(code, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void dispatch(StringResolver event) {
        ArrayList<Listener> list;
        synchronized (this) {
            list = listeners.get(event.code);
            list = list == null ? null : new ArrayList<Listener>(list);
        }
        if (list != null) {
            for (Listener listener : list) {
                listener.onEvent(event);
            }
        }
    }
}
