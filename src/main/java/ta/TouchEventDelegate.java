package ta;

import java.io.Closeable;
import java.net.Socket;

/**
 * Closing of streams and sockets where a failure to close changes nothing.
 */
public final class TouchEventDelegate {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void closeSocket(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (Exception ignored) {
            }
        }
    }
}
