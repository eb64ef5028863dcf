package input;

/**
 * When the user left the browser through back or home, or for another app; armed again each
 * time the browser comes to the front.
 */
public final class KeyTracker {
    private static final KeyTracker sInstance = new KeyTracker();
    public boolean awaitingLeave;
    public long leaveTime;

    public static KeyTracker getInstance() {
        return sInstance;
    }
}
