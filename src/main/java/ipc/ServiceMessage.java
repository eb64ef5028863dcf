package ipc;

import android.os.Bundle;

/**
 * A message as ipc.AbstractService modules get it (see IpcHost for the fields).
 */
public final class ServiceMessage {
    private final int type;
    private final short code;
    private final String target;
    private final Bundle data;

    public ServiceMessage(int type, short code, String target, Bundle data) {
        this.type = type;
        this.code = code;
        this.target = target;
        this.data = data;
    }

    public static ServiceMessage fromBundle(Bundle bundle) {
        Bundle data = bundle.getBundle("data");
        return new ServiceMessage(bundle.getInt("type"), (short) bundle.getInt("code"), bundle.getString("target"),
                data != null ? data : new Bundle());
    }

    public int getType() {
        return type;
    }

    public short getCode() {
        return code;
    }

    public String getTarget() {
        return target;
    }

    public Bundle getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ServiceMessage " + type + "/" + code + " to " + target + " " + data;
    }
}
