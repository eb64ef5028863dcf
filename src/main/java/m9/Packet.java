package m9;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * One message between two devices: a command number and a JSON body. On the wire: the command
 * and the body length as 4-byte big-endian ints, then the body in UTF-8. File bytes follow their
 * request packet raw.
 */
public class Packet {
    public static final int MAX_BODY = 1 << 20;

    public int command;
    public JSONObject json = new JSONObject();

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    /** Returns null at the end of the stream. */
    public static Packet read(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(in);
        int command;
        try {
            command = data.readInt();
        } catch (java.io.EOFException e) {
            return null;
        }
        int length = data.readInt();
        if (length < 0 || length > MAX_BODY) {
            throw new IOException("bad packet length " + length);
        }
        byte[] body = new byte[length];
        data.readFully(body);
        Packet packet = new Packet();
        packet.command = command;
        try {
            packet.json = length == 0 ? new JSONObject() : new JSONObject(new String(body, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("bad packet body", e);
        }
        return packet;
    }

    public static void write(OutputStream out, Packet packet) throws IOException {
        byte[] body = packet.json.toString().getBytes(StandardCharsets.UTF_8);
        DataOutputStream data = new DataOutputStream(out);
        data.writeInt(packet.command);
        data.writeInt(body.length);
        data.write(body);
        data.flush();
    }
}
