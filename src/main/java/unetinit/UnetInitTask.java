package unetinit;

import iflowinit.UnetCallback;

/**
 * Brings up the unet engine off the main thread and tells the callback how it went.
 */
public class UnetInitTask implements Runnable {
    private final UnetManager manager;
    private final UnetCallback callback;

    public UnetInitTask(UnetManager manager, UnetCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(manager.init());
    }
}
