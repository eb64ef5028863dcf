package ui;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners to content window creation and destruction.
 */
public final class ContentWindowRegistry {
    private static final CopyOnWriteArrayList<ContentWindowListener> sListeners = new CopyOnWriteArrayList<>();

    private ContentWindowRegistry() {
    }

    public static void addListener(ContentWindowListener listener) {
        sListeners.add(listener);
    }

    static void notifyCreated(ContentWindow window) {
        for (ContentWindowListener listener : sListeners) {
            listener.onCreated(window);
        }
    }

    static void notifyDestroyed(ContentWindow window) {
        for (ContentWindowListener listener : sListeners) {
            listener.onDestroyed(window);
        }
    }
}
