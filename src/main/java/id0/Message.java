package id0;

import android.os.Bundle;

/**
 * A message as id0.BaseService modules get it: what is the message type, command its number (see
 * ipc.IpcHost).
 */
public final class Message {
    private final int what;
    private final short command;
    private final Bundle data;

    public Message(int what, short command, Bundle data) {
        this.what = what;
        this.command = command;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public short getCommand() {
        return command;
    }

    public Bundle getData() {
        return data;
    }
}
