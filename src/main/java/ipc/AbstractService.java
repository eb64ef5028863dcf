package ipc;

import android.content.ContextWrapper;
import android.os.Bundle;

/**
 * A module of a background process that takes its messages as ServiceMessage.
 */
public abstract class AbstractService implements IpcHost.Module {
    private final ServiceEnvironment environment;

    public AbstractService(ServiceEnvironment environment) {
        this.environment = environment;
    }

    public final ContextWrapper getContext() {
        return environment.getContext();
    }

    public abstract void handleMessage(ServiceMessage message);

    /** The message is handled; the process's service may stop. */
    public final void onMessageHandled() {
        environment.finishWork();
    }

    @Override
    public final void deliver(int type, short code, Bundle data) {
        handleMessage(new ServiceMessage(type, code, getClass().getName(), data));
    }
}
