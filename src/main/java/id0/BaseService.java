package id0;

import android.content.Context;
import android.os.Bundle;

import ipc.IpcHost;

/**
 * A module of the main process (see ServiceConfig) that takes its messages as id0.Message.
 */
public abstract class BaseService implements IpcHost.Module {
    private final ServiceConfig config;

    public BaseService(ServiceConfig config) {
        this.config = config;
    }

    public final Context getAppContext() {
        return config.getContext();
    }

    public abstract void onMessage(Message message);

    /** The message is handled; the process's service may stop. */
    public final void onFinish() {
        config.finishWork();
    }

    @Override
    public final void deliver(int type, short code, Bundle data) {
        onMessage(new Message(type, code, data));
    }
}
