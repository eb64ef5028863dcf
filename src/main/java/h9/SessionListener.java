package h9;

import java.util.AbstractMap;
import java.util.HashMap;

/**
 * Told how the connection to the peer and its transfers go (ConfigManager.listeners), on the main
 * thread.
 */
public interface SessionListener {
    /** A send starts: the number of files, the bytes in kilobytes, 0, and the peer's name. */
    void onSessionStart(int fileCount, int kilobytes, int reserved, String peerName);

    void onSessionError(int code, String message);

    void onSessionInfo(HashMap info);

    void onSessionClosed();

    /** A file's progress in percent; sending tells whether it goes out or comes in. */
    void onFileProgress(String path, int percent, boolean sending);

    /** The whole send in percent. */
    void onSessionProgress(int percent);

    /** Files done of all files of the running send. */
    void onTransferProgress(int done, int total);

    void onSessionSwitched(boolean sending);

    /** A peer joined: whether this device joined the other's hotspot, the peer's name, and ip and port. */
    void onConnected(boolean joinedOther, String peerName, AbstractMap info);

    void onDisconnected(String peer);

    /** Joining a peer failed, or the joined peer was lost. */
    void onConnectFailed(String peer, boolean joinedOther, boolean lost, boolean timeout);
}
