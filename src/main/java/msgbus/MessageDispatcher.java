package msgbus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

/**
 * Delivers app messages by their what to the one handler registered for it, on the main thread.
 * A message nobody handles yet waits until a handler registers for its what.
 */
public final class MessageDispatcher {
    private static final MessageDispatcher sInstance = new MessageDispatcher();
    private final SparseArray<Handler.Callback> handlers = new SparseArray<>();
    private final SparseArray<java.util.ArrayList<Message>> waiting = new SparseArray<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static MessageDispatcher getInstance() {
        return sInstance;
    }

    public void register(int what, Handler.Callback handler) {
        java.util.ArrayList<Message> queued;
        synchronized (this) {
            handlers.put(what, handler);
            queued = waiting.get(what);
            waiting.remove(what);
        }
        if (queued != null) {
            for (Message message : queued) {
                send(message);
            }
        }
    }

    public void send(final Message message) {
        final Message copy = Message.obtain(message);
        main.post(() -> {
            Handler.Callback handler;
            synchronized (MessageDispatcher.this) {
                handler = handlers.get(copy.what);
                if (handler == null) {
                    java.util.ArrayList<Message> list = waiting.get(copy.what);
                    if (list == null) {
                        list = new java.util.ArrayList<>();
                        waiting.put(copy.what, list);
                    }
                    list.add(copy);
                    return;
                }
            }
            handler.handleMessage(copy);
        });
    }
}
