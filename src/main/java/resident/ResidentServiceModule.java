package resident;

import android.os.Bundle;

import ipc.IpcHost;

/**
 * A module of the resident process that takes its messages as ResidentMessage.
 */
public abstract class ResidentServiceModule implements IpcHost.Module {
    protected final IpcHost host;

    public ResidentServiceModule(IpcHost host) {
        this.host = host;
    }

    public abstract void handleMessage(ResidentMessage message);

    @Override
    public final void deliver(int type, short code, Bundle data) {
        handleMessage(new ResidentMessage(type, code, data));
    }
}
