package ipc;

import android.os.Bundle;

import processhost.ProcessModelRegistry;

/**
 * A message as ipc.AbstractIpcHandler modules get it: category is the message type, id its number
 * (see IpcHost). A message made with obtain() names the process it is for.
 */
public final class IpcMessage {
    private final int category;
    private final short id;
    private final Bundle data;
    private ProcessModelRegistry.Kind process;

    public IpcMessage(int category, short id, Bundle data) {
        this.category = category;
        this.id = id;
        this.data = data != null ? data : new Bundle();
    }

    public static IpcMessage obtain(short id, Bundle data, ProcessModelRegistry.Kind process) {
        IpcMessage message = new IpcMessage(IpcHost.TYPE_CONTROL, id, data);
        message.process = process;
        return message;
    }

    public int getCategory() {
        return category;
    }

    public short getId() {
        return id;
    }

    public Bundle getData() {
        return data;
    }

    public Bundle toBundle() {
        Bundle bundle = IpcHost.message(category, id, null, data);
        if (process != null) {
            bundle.putString("process", process.name());
        }
        return bundle;
    }
}
