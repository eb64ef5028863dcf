package notification;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.concurrent.CopyOnWriteArrayList;

import event.Event;
import event.EventListener;

/**
 * The UI's event center: listeners register for event ids and get each event posted with that id
 * on the main thread, in the order they registered.
 */
public final class EventCenter {
    private static final EventCenter sInstance = new EventCenter();
    private final SparseArray<CopyOnWriteArrayList<EventListener>> listeners = new SparseArray<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static EventCenter getInstance() {
        return sInstance;
    }

    public synchronized void addListener(EventListener listener, int id) {
        CopyOnWriteArrayList<EventListener> list = listeners.get(id);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(id, list);
        }
        list.addIfAbsent(listener);
    }

    public synchronized void removeListener(EventListener listener, int id) {
        CopyOnWriteArrayList<EventListener> list = listeners.get(id);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void post(final Event event) {
        final CopyOnWriteArrayList<EventListener> list;
        synchronized (this) {
            list = listeners.get(event.id);
        }
        if (list == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : list) {
                    listener.onEvent(event);
                }
            }
        });
    }
}
