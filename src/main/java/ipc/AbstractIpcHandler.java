package ipc;

import android.os.Bundle;

/**
 * A module of the resident process that takes its messages as IpcMessage.
 */
public abstract class AbstractIpcHandler implements IpcHost.Module {
    protected final IpcHost host;

    public AbstractIpcHandler(IpcHost host) {
        this.host = host;
    }

    public abstract void onMessage(IpcMessage msg);

    @Override
    public final void deliver(int type, short code, Bundle data) {
        onMessage(new IpcMessage(type, code, data));
    }
}
