package rk;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's message bus: listeners register for message ids and get each message sent with that
 * id on the main thread.
 */
public final class StatsManager {
    private static final StatsManager sInstance = new StatsManager();
    private final SparseArray<CopyOnWriteArrayList<EventListener>> listeners = new SparseArray<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static StatsManager getInstance() {
        return sInstance;
    }

    public synchronized void register(EventListener listener, int id) {
        CopyOnWriteArrayList<EventListener> list = listeners.get(id);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(id, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregister(EventListener listener, int id) {
        CopyOnWriteArrayList<EventListener> list = listeners.get(id);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Delivers message to its listeners after delayMillis. */
    public void sendMessage(final StringResolver message, int delayMillis) {
        handler.postDelayed(() -> {
            CopyOnWriteArrayList<EventListener> list;
            synchronized (StatsManager.this) {
                list = listeners.get(message.id);
            }
            if (list != null) {
                for (EventListener listener : new ArrayList<>(list)) {
                    listener.onEvent(message);
                }
            }
        }, delayMillis);
    }
}
