package resident;

import android.os.Bundle;

/**
 * A message as the resident process's modules get it (see ipc.IpcHost).
 */
public final class ResidentMessage {
    private final int type;
    private final short id;
    private final Bundle data;

    public ResidentMessage(int type, short id, Bundle data) {
        this.type = type;
        this.id = id;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public short getId() {
        return id;
    }

    public Bundle getData() {
        return data;
    }
}
