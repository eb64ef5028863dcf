package id0;

import android.content.ContextWrapper;

import ipc.IpcHost;

/**
 * What a background module is made with: the app context and the host of its process.
 */
public final class BgServiceContext {
    public final ContextWrapper appContext;
    public final IpcHost host;

    public BgServiceContext(IpcHost host) {
        this.host = host;
        this.appContext = host.getContext();
    }
}
