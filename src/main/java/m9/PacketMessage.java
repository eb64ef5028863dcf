package m9;

/**
 * A packet that a peer sent over its kept connection, with the peer's address.
 */
public class PacketMessage {
    public final String fromIp;
    public final Packet packet;

    public PacketMessage(String fromIp, Packet packet) {
        this.fromIp = fromIp;
        this.packet = packet;
    }
}
