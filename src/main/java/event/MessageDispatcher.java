package event;

import android.os.Handler;
import android.util.SparseArray;

import java.util.ArrayList;

import controller.EventBus;

/**
 * Delivers events later on the module's message handler to the listeners registered for their
 * number. Events sent before init are dropped.
 */
public class MessageDispatcher {
    private static final MessageDispatcher INSTANCE = new MessageDispatcher();
    private final SparseArray<ArrayList<EventBus.Listener>> listeners = new SparseArray<ArrayList<EventBus.Listener>>();
    private Handler handler;

    public static void init(Handler handler) {
        INSTANCE.handler = handler;
    }

    public static MessageDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void register(EventBus.Listener listener, int code) {
        ArrayList<EventBus.Listener> list = listeners.get(code);
        if (list == null) {
            list = new ArrayList<EventBus.Listener>();
            listeners.put(code, list);
        }
        list.add(listener);
    }

    public void send(final StringResolver event, long delayMillis) {
        if (handler == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<EventBus.Listener> list;
                synchronized (MessageDispatcher.this) {
                    list = listeners.get(event.code);
                    list = list == null ? null : new ArrayList<EventBus.Listener>(list);
                }
                if (list != null) {
                    for (EventBus.Listener listener : list) {
                        listener.onEvent(event);
                    }
                }
            }
        }, delayMillis);
    }
}
