package m9;

/**
 * State of the current transfer session.
 */
public class SessionState {
    private static final SessionState INSTANCE = new SessionState();

    /** Set when the peer announced that it closes the session. */
    public volatile boolean peerClosed;

    public static SessionState getInstance() {
        return INSTANCE;
    }
}
