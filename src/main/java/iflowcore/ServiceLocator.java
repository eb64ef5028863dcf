package iflowcore;

import android.os.Handler;
import android.os.Looper;

import controller.EventBus;
import event.StringResolver;

/**
 * The feed module's shared services: the event bus that the module's callbacks are dispatched on
 * and the main-thread handler that later events run on.
 */
public class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();
    private final Handler messageHandler = new Handler(Looper.getMainLooper());

    public static ServiceLocator get() {
        return INSTANCE;
    }

    public void dispatch(StringResolver event) {
        EventBus.getInstance().dispatch(event);
    }

    public Handler getMessageHandler() {
        return messageHandler;
    }
}
