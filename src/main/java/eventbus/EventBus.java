package eventbus;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Event bus of the mediation SDK. A registered object receives each posted event whose class is
 * exactly the parameter type of one of its public onEventBackgroundThread methods; delivery runs
 * on one background thread, in the order of posting.
 */
public class EventBus {
    private static final String TAG = "EventBus";
    private static final String HANDLER = "onEventBackgroundThread";

    private final List<Object> mSubscribers = new ArrayList<>();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "UnionEventBus");
        t.setDaemon(true);
        return t;
    });

    public synchronized void register(Object subscriber) {
        if (!mSubscribers.contains(subscriber)) {
            mSubscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return mSubscribers.contains(subscriber);
    }

    public void post(final Object event) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                deliver(event);
            }
        });
    }

    private void deliver(Object event) {
        List<Object> subscribers;
        synchronized (this) {
            subscribers = new ArrayList<>(mSubscribers);
        }
        for (Object subscriber : subscribers) {
            Method method;
            try {
                method = subscriber.getClass().getMethod(HANDLER, event.getClass());
            } catch (NoSuchMethodException e) {
                continue;
            }
            try {
                method.invoke(subscriber, event);
            } catch (IllegalAccessException | InvocationTargetException e) {
                Log.e(TAG, "event " + event.getClass().getSimpleName() + " failed", e);
            }
        }
    }
}
