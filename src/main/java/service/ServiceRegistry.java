package service;

import dispatch.EventDispatcher;
import event.WarmUpEvent;
import webviewfix.WebViewFixTask;

/**
 * Runs the work of each warm-up stage: at WARM_UP the web view is loaded in the background, so
 * that the first page opens without waiting for it.
 */
public final class ServiceRegistry {
    private static final ServiceRegistry sInstance = new ServiceRegistry();

    public static ServiceRegistry getInstance() {
        return sInstance;
    }

    public void dispatch(WarmUpEvent.Stage stage) {
        if (stage == WarmUpEvent.Stage.WARM_UP) {
            EventDispatcher.execute(new WebViewFixTask(0));
        }
    }
}
