package m9;

import android.os.Environment;
import android.util.Log;

import com.dorrorex.transport.ReceiveService;

import config.ConfigManager;

import h9.TransferListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.ConcurrentHashMap;

import s7.ClientSession;
import s7.TransferRequest;

/**
 * The receiving side of the transfer protocol (see Packet): handshake, kept peers and their
 * heartbeats, and the files that peers send.
 */
public class TransferManager {
    public static final int CMD_CONNECT = 101;
    public static final int CMD_FILE = 102;
    public static final int CMD_HEARTBEAT = 103;
    public static final int CMD_DISCONNECT = 105;
    public static final int CMD_ATTACH = 109;
    public static final int CMD_BATCH = 110;
    public static final int REPLY_OK = 1000001;
    public static final int REPLY_ACK = 1000002;
    public static final long HEARTBEAT_TIMEOUT = 15000L;

    private static final String TAG = "TransferManager";
    private static final TransferManager INSTANCE = new TransferManager();

    /** Peer address to the name it gave in the handshake. */
    public final ConcurrentHashMap<String, String> connectedClients = new ConcurrentHashMap<>();
    /** Peer address to the time its last packet came in. */
    public final ConcurrentHashMap<String, Long> heartbeatTimes = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, ClientSession> sessions = new ConcurrentHashMap<>();

    public static TransferManager getInstance() {
        return INSTANCE;
    }

    /** Where received files are stored. */
    public static File receiveDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Swof");
    }

    /** Answers a connect request; false when it names no peer address. */
    public boolean handshake(OutputStream out, Packet request) throws IOException {
        String ip = request.json.optString("fromip");
        if (ip.isEmpty()) {
            return false;
        }
        String name = request.json.optString("name", ip);
        connectedClients.put(ip, name);
        heartbeatTimes.put(ip, System.currentTimeMillis());
        sessions.put(ip, new ClientSession(ip, name));
        // the peer's own receive server, where files for it go
        ConfigManager.getInstance().setConnected(true, ip, request.json.optInt("port", 7878), name, false);
        reply(out, REPLY_OK, "name", ConfigManager.getInstance().deviceName);
        return true;
    }

    /** Reads a kept peer's packets until it closes: heartbeats renew it, the rest are dispatched. */
    public void serve(Socket socket, OutputStream out, InputStream in, Packet request) throws IOException {
        String ip = request.json.optString("fromip");
        Packet packet;
        while (!socket.isClosed() && (packet = Packet.read(in)) != null) {
            heartbeatTimes.put(ip, System.currentTimeMillis());
            if (packet.getCommand() == CMD_HEARTBEAT) {
                continue;
            }
            PacketMessage message = new PacketMessage(ip, packet);
            for (PacketDispatcher dispatcher : ConnectionRegistry.INSTANCE.dispatchers) {
                dispatcher.dispatch(message);
            }
        }
    }

    /** Reads the announcement of one file and answers that it may come; null when it is invalid. */
    public static TransferRequest readRequest(OutputStream out, Packet packet) throws IOException {
        TransferRequest request = toRequest(packet.json);
        if (request == null) {
            return null;
        }
        request.fromIp = packet.json.optString("fromip");
        reply(out, REPLY_OK, "name", request.name);
        return request;
    }

    /** Stores the announced number of bytes; a file cut short is deleted and false returned. */
    public static boolean receiveFile(InputStream in, TransferRequest request) throws IOException {
        File dir = request.target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        byte[] buffer = new byte[8192];
        try (FileOutputStream file = new FileOutputStream(request.target)) {
            while (request.received < request.size) {
                int read = in.read(buffer, 0, (int) Math.min(buffer.length, request.size - request.received));
                if (read < 0) {
                    break;
                }
                file.write(buffer, 0, read);
                request.received += read;
            }
        }
        if (request.received < request.size) {
            request.target.delete();
            return false;
        }
        for (TransferListener listener : ReceiveService.listeners) {
            listener.onFileReceived(request);
        }
        return true;
    }

    public static void sendAck(OutputStream out, TransferRequest request) throws IOException {
        Packet ack = new Packet();
        ack.setCommand(REPLY_ACK);
        try {
            ack.json.put("name", request.name).put("size", request.size);
        } catch (JSONException ignored) {
        }
        Packet.write(out, ack);
    }

    /** Receives the files listed in the packet, one after the other, each acknowledged. */
    public static void receiveBatch(InputStream in, OutputStream out, Packet packet) throws IOException {
        JSONArray files = packet.json.optJSONArray("files");
        reply(out, REPLY_OK, "count", files == null ? 0 : files.length());
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length(); i++) {
            TransferRequest request = toRequest(files.optJSONObject(i));
            if (request == null) {
                return;
            }
            request.fromIp = packet.json.optString("fromip");
            if (!receiveFile(in, request)) {
                return;
            }
            sendAck(out, request);
        }
    }

    /** The peer leaves: it is told that the close was seen. */
    public void handleDisconnect(Socket socket, OutputStream out) throws IOException {
        reply(out, REPLY_OK, "closed", true);
    }

    public void onClientDisconnected(String ip, String errorMessage, String deviceName) {
        if (connectedClients.isEmpty()) {
            ConfigManager.getInstance().setConnected(false, ip, 0, null, false);
        }
        Log.i(TAG, deviceName + " lost peer " + ip + (errorMessage == null ? "" : ": " + errorMessage));
        for (TransferListener listener : ReceiveService.listeners) {
            listener.onClientDisconnected(ip, errorMessage);
        }
    }

    private static TransferRequest toRequest(JSONObject json) {
        if (json == null) {
            return null;
        }
        String name = new File(json.optString("name")).getName();
        long size = json.optLong("size", -1);
        if (name.isEmpty() || size < 0) {
            return null;
        }
        TransferRequest request = new TransferRequest();
        request.name = name;
        request.size = size;
        request.target = freeFile(receiveDir(), name);
        return request;
    }

    /** name, or "name (2)" and so on when a file of that name is already there. */
    private static File freeFile(File dir, String name) {
        File file = new File(dir, name);
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int n = 2; file.exists(); n++) {
            file = new File(dir, base + " (" + n + ")" + ext);
        }
        return file;
    }

    private static void reply(OutputStream out, int command, String key, Object value) throws IOException {
        Packet packet = new Packet();
        packet.setCommand(command);
        try {
            packet.json.put(key, value);
        } catch (JSONException ignored) {
        }
        Packet.write(out, packet);
    }
}
