package h9;

import m9.Packet;

import s7.TransferRequest;

/**
 * Told what the receive server gets from peers.
 */
public interface TransferListener {
    void onMessage(String fromIp, Packet packet);

    void onFileReceived(TransferRequest request);

    void onClientDisconnected(String ip, String errorMessage);
}
