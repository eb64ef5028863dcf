package s7;

/**
 * A peer that completed the handshake.
 */
public class ClientSession {
    public final String ip;
    public final String name;
    public final long connectedAt;

    public ClientSession(String ip, String name) {
        this.ip = ip;
        this.name = name;
        this.connectedAt = System.currentTimeMillis();
    }
}
