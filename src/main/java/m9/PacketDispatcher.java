package m9;

/**
 * Takes the packets that arrive on kept peer connections.
 */
public interface PacketDispatcher {
    void dispatch(PacketMessage message);

    void dispatchNow(PacketMessage message);
}
