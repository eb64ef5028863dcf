package m9;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The kept connections to peers, by address, and the dispatchers that get what arrives on them.
 */
public final class ConnectionRegistry {
    public static final ConnectionRegistry INSTANCE = new ConnectionRegistry();

    public final CopyOnWriteArraySet<PacketDispatcher> dispatchers = new CopyOnWriteArraySet<>();
    public final ConcurrentHashMap<String, Connection> connections = new ConcurrentHashMap<>();

    public Connection getConnection(String ip) {
        Connection connection = connections.get(ip);
        if (connection == null) {
            connection = new Connection(ip);
            Connection old = connections.putIfAbsent(ip, connection);
            if (old != null) {
                connection = old;
            }
        }
        return connection;
    }

    public void removeConnection(String ip) {
        if (ip != null) {
            Connection connection = connections.remove(ip);
            if (connection != null) {
                connection.socket = null;
            }
        }
    }

    public final class Connection {
        public final String ip;
        public volatile Socket socket;
        public volatile OutputStream output;

        Connection(String ip) {
            this.ip = ip;
        }

        /** Reads the peer's packets until it closes, handing each to every dispatcher. */
        public void attach(Socket socket, InputStream input, OutputStream output) throws java.io.IOException {
            this.socket = socket;
            this.output = output;
            try {
                Packet packet;
                while ((packet = Packet.read(input)) != null) {
                    PacketMessage message = new PacketMessage(ip, packet);
                    for (PacketDispatcher dispatcher : dispatchers) {
                        dispatcher.dispatch(message);
                    }
                }
            } finally {
                connections.remove(ip, this);
            }
        }
    }
}
