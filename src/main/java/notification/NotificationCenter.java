package notification;

import android.util.SparseArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each posted notification to the listeners registered for its type, in the order they
 * registered.
 */
public final class NotificationCenter {
    private static final NotificationCenter sInstance = new NotificationCenter();
    private final SparseArray<List<NotificationListener>> mListeners = new SparseArray<>();

    public static NotificationCenter getInstance() {
        return sInstance;
    }

    public synchronized void register(int type, NotificationListener listener) {
        List<NotificationListener> listeners = mListeners.get(type);
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
            mListeners.put(type, listeners);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(int type, NotificationListener listener) {
        List<NotificationListener> listeners = mListeners.get(type);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /** Removes listener from every type it registered for. */
    public synchronized void unregisterAll(NotificationListener listener) {
        for (int i = 0; i < mListeners.size(); i++) {
            mListeners.valueAt(i).remove(listener);
        }
    }

    public void post(Notification2 notification) {
        List<NotificationListener> listeners;
        synchronized (this) {
            listeners = mListeners.get(notification.id);
        }
        if (listeners != null) {
            for (NotificationListener listener : listeners) {
                listener.onNotification(notification);
            }
        }
    }
}
