package adpreload;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Hands ad events to the ad modules registered for them. Event 14: the periodic background
 * preload (AdPreloadService's alarm).
 */
public class AdPreloadHandler {
    public static final int EVENT_BACKGROUND_PRELOAD = 14;

    public interface Listener {
        void onEvent(int event, Object data);
    }

    private final SparseArray<ArrayList<Listener>> listeners = new SparseArray<>();

    public synchronized void register(int event, Listener listener) {
        ArrayList<Listener> list = listeners.get(event);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(event, list);
        }
        list.add(listener);
    }

    public void onEvent(int event, Object data) {
        ArrayList<Listener> list;
        synchronized (this) {
            list = listeners.get(event);
            list = list != null ? new ArrayList<>(list) : new ArrayList<>();
        }
        for (Listener listener : list) {
            listener.onEvent(event, data);
        }
    }
}
