package vc;

import wg.NetError;

/**
 * Hears how a NetManager request ended, on the main thread.
 */
public abstract class HttpCallback {
    public abstract void onSuccess(HttpSuccess httpSuccess);

    public abstract void onError(NetError netError);
}
