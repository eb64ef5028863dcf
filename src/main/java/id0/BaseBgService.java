package id0;

import android.content.ContextWrapper;
import android.os.Bundle;

import ipc.IpcHost;

/**
 * A module of a background process that takes its messages as BgMessage.
 */
public abstract class BaseBgService implements IpcHost.Module {
    private final BgServiceContext serviceContext;

    public BaseBgService(BgServiceContext serviceContext) {
        this.serviceContext = serviceContext;
    }

    public final ContextWrapper getContext() {
        return serviceContext.appContext;
    }

    public abstract void onMessage(BgMessage msg);

    /** The message is handled; the process's service may stop. */
    public final void finishWork() {
        serviceContext.host.finishWork();
    }

    @Override
    public final void deliver(int type, short code, Bundle data) {
        onMessage(new BgMessage(type, code, getClass().getName(), data));
    }
}
