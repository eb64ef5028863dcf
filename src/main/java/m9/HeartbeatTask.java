package m9;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.ScheduledExecutorService;

import ta.TouchEventDelegate;

/**
 * Run every few seconds for a peer that completed the handshake: sends it a heartbeat, and drops
 * the peer when its last answer is older than TransferManager.HEARTBEAT_TIMEOUT.
 */
public class HeartbeatTask implements Runnable {
    private final TransferManager manager;
    private final String ip;
    private final ScheduledExecutorService executor;
    private final InputStream input;
    private final OutputStream output;
    private final Socket socket;

    public HeartbeatTask(TransferManager manager, Packet request, ScheduledExecutorService executor,
                         InputStream input, OutputStream output, Socket socket) {
        this.manager = manager;
        this.ip = request.json.optString("fromip");
        this.executor = executor;
        this.input = input;
        this.output = output;
        this.socket = socket;
    }

    @Override
    public void run() {
        Long last = manager.heartbeatTimes.get(ip);
        if (last != null && System.currentTimeMillis() - last > TransferManager.HEARTBEAT_TIMEOUT) {
            stop();
            return;
        }
        Packet beat = new Packet();
        beat.setCommand(TransferManager.CMD_HEARTBEAT);
        try {
            synchronized (output) {
                Packet.write(output, beat);
            }
        } catch (Exception e) {
            stop();
        }
    }

    private void stop() {
        executor.shutdownNow();
        TouchEventDelegate.closeQuietly(input);
        TouchEventDelegate.closeQuietly(output);
        TouchEventDelegate.closeSocket(socket);
    }
}
