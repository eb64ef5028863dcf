package id0;

import android.os.Bundle;

import ipc.IpcHost;

/**
 * A message as id0.BaseBgService modules get it: what is the message type, code its number (see
 * ipc.IpcHost).
 */
public final class BgMessage {
    private final int what;
    private final short code;
    private final String target;
    private final Bundle data;

    public BgMessage(int what, short code, String target, Bundle data) {
        this.what = what;
        this.code = code;
        this.target = target;
        this.data = data != null ? data : new Bundle();
    }

    /** A control message with the given code for the module named target (null: every module). */
    public static BgMessage obtain(short code, Bundle data, String target) {
        return new BgMessage(IpcHost.TYPE_CONTROL, code, target, data);
    }

    public int getWhat() {
        return what;
    }

    public short getCode() {
        return code;
    }

    public Bundle getData() {
        return data;
    }

    public Bundle toBundle() {
        return IpcHost.message(what, code, target, data);
    }

    @Override
    public String toString() {
        return "BgMessage " + what + "/" + code + " to " + target + " " + data;
    }
}
