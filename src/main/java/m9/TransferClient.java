package m9;

import android.util.Log;

import com.dorrorex.bean.RecordBean;
import com.dorrorex.transport.ReceiveService;

import config.ConfigManager;

import h9.SessionListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import selection.FileSelectionManager;

import ta.TouchEventDelegate;

/**
 * The sending side of the transfer protocol (see Packet and TransferManager): joins the receive
 * server of a peer, keeps that joined connection alive with heartbeats, and sends files to a peer's
 * receive server.
 */
public final class TransferClient {
    private static final String TAG = "TransferClient";
    public static final int CONNECT_TIMEOUT = 10000;
    private static volatile Socket joined;

    private TransferClient() {
    }

    /**
     * Joins the receive server at ip:port, announcing this device's name and its own receive
     * server's port; false when the server cannot be reached or refuses. Blocks: call it off the
     * main thread.
     */
    public static boolean join(final String ip, final int port) {
        final Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT);
            socket.setSoTimeout((int) TransferManager.HEARTBEAT_TIMEOUT);
            final InputStream in = socket.getInputStream();
            final OutputStream out = socket.getOutputStream();
            Packet hello = new Packet();
            hello.setCommand(TransferManager.CMD_CONNECT);
            hello.json.put("fromip", socket.getLocalAddress().getHostAddress())
                    .put("name", ConfigManager.getInstance().deviceName)
                    .put("port", ReceiveService.listenPort);
            Packet.write(out, hello);
            Packet reply = Packet.read(in);
            if (reply == null || reply.getCommand() != TransferManager.REPLY_OK) {
                throw new IOException("the peer refused");
            }
            leave();
            joined = socket;
            ConfigManager.getInstance().setConnected(true, ip, port, reply.json.optString("name", ip), true);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    keep(socket, in, out, ip);
                }
            }, "swof-joined").start();
            return true;
        } catch (Exception e) {
            TouchEventDelegate.closeSocket(socket);
            Log.w(TAG, "cannot join " + ip + ":" + port + ": " + e);
            ConfigManager.getInstance().tellListeners(new ConfigManager.Event() {
                @Override
                public void tell(SessionListener listener) {
                    listener.onConnectFailed(ip, true, false, false);
                }
            });
            return false;
        }
    }

    /** Answers each heartbeat of the peer with one of its own, until the connection ends. */
    private static void keep(Socket socket, InputStream in, OutputStream out, String ip) {
        try {
            Packet packet;
            while ((packet = Packet.read(in)) != null) {
                if (packet.getCommand() == TransferManager.CMD_HEARTBEAT) {
                    Packet beat = new Packet();
                    beat.setCommand(TransferManager.CMD_HEARTBEAT);
                    Packet.write(out, beat);
                }
            }
        } catch (IOException e) {
            // closed here, or silent past the heartbeat timeout
        } finally {
            TouchEventDelegate.closeSocket(socket);
            if (joined == socket) {
                joined = null;
                ConfigManager.getInstance().setConnected(false, ip, 0, null, true);
            }
        }
    }

    /** Closes the connection to the joined peer, if any. */
    public static void leave() {
        TouchEventDelegate.closeSocket(joined);
    }

    public static void sendInBackground(final String ip, final int port, final List<RecordBean> files) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                send(ip, port, files);
            }
        }, "swof-send").start();
    }

    /**
     * Sends the files, in one batch, to the receive server at ip:port, and returns how many arrived
     * whole. Each record's progress is kept up to date and told to the listeners; a record that
     * could not be sent keeps the error.
     */
    public static int send(String ip, int port, List<RecordBean> files) {
        final ConfigManager config = ConfigManager.getInstance();
        FileSelectionManager selection = FileSelectionManager.getInstance();
        long total = 0;
        for (RecordBean record : files) {
            total += new File(record.filePath).length();
        }
        int sent = 0;
        long done = 0;
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT);
            socket.setSoTimeout((int) TransferManager.HEARTBEAT_TIMEOUT);
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            Packet batch = new Packet();
            batch.setCommand(TransferManager.CMD_BATCH);
            JSONArray list = new JSONArray();
            for (RecordBean record : files) {
                list.put(new JSONObject().put("name", record.name).put("size", new File(record.filePath).length()));
            }
            batch.json.put("fromip", socket.getLocalAddress().getHostAddress()).put("files", list);
            Packet.write(out, batch);
            Packet reply = Packet.read(in);
            if (reply == null || reply.getCommand() != TransferManager.REPLY_OK) {
                throw new IOException("the peer refused the files");
            }
            final int count = files.size();
            final int kilobytes = (int) (total / 1024);
            final String peer = config.peerName;
            config.tellListeners(new ConfigManager.Event() {
                @Override
                public void tell(SessionListener listener) {
                    listener.onSessionStart(count, kilobytes, 0, peer);
                }
            });
            byte[] buffer = new byte[8192];
            for (RecordBean record : files) {
                File file = new File(record.filePath);
                long size = file.length();
                record.startTime = System.currentTimeMillis();
                try (FileInputStream input = new FileInputStream(file)) {
                    long left = size;
                    while (left > 0) {
                        int read = input.read(buffer, 0, (int) Math.min(buffer.length, left));
                        if (read < 0) {
                            throw new IOException(file + " became shorter");
                        }
                        out.write(buffer, 0, read);
                        left -= read;
                        done += read;
                        record.transferredBytes += read;
                        int percent = (int) (record.transferredBytes * 100 / size);
                        if (percent != record.progressPercent) {
                            record.progressPercent = percent;
                            tellFileProgress(config, record.filePath, percent);
                        }
                    }
                }
                Packet ack = Packet.read(in);
                if (ack == null || ack.getCommand() != TransferManager.REPLY_ACK) {
                    throw new IOException("the peer did not take " + record.name);
                }
                record.completed = true;
                record.progressPercent = 100;
                record.endTime = System.currentTimeMillis();
                sent++;
                selection.pendingCount.decrementAndGet();
                selection.transferredCount = sent;
                selection.transferProgress = total == 0 ? 100 : (int) (done * 100 / total);
                tellFileProgress(config, record.filePath, 100);
                final int sentNow = sent;
                final int percent = selection.transferProgress;
                config.tellListeners(new ConfigManager.Event() {
                    @Override
                    public void tell(SessionListener listener) {
                        listener.onTransferProgress(sentNow, count);
                        listener.onSessionProgress(percent);
                    }
                });
            }
        } catch (final Exception e) {
            Log.w(TAG, "sending to " + ip + ":" + port + " stopped: " + e);
            for (RecordBean record : files) {
                if (!record.completed) {
                    record.errorMessage = String.valueOf(e.getMessage());
                }
            }
            config.tellListeners(new ConfigManager.Event() {
                @Override
                public void tell(SessionListener listener) {
                    listener.onSessionError(1, String.valueOf(e.getMessage()));
                }
            });
        } finally {
            TouchEventDelegate.closeSocket(socket);
            selection.changed();
        }
        return sent;
    }

    private static void tellFileProgress(ConfigManager config, final String path, final int percent) {
        config.tellListeners(new ConfigManager.Event() {
            @Override
            public void tell(SessionListener listener) {
                listener.onFileProgress(path, percent, true);
            }
        });
    }
}
