package m9;

import com.dorrorex.transport.ReceiveService;

import h9.TransferListener;

import l9.MainThread;

/**
 * Hands a peer's packet to the transfer listeners: on the main thread, or at once on the calling
 * thread when asked to.
 */
public final class DispatchHelper {
    public static void handle(final PacketMessage message, boolean now) {
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                for (TransferListener listener : ReceiveService.listeners) {
                    listener.onMessage(message.fromIp, message.packet);
                }
            }
        };
        if (now) {
            deliver.run();
        } else {
            MainThread.post(deliver);
        }
    }
}
