package sync;

/**
 * What a sync of the feed's user data covers: the user's channels and read history.
 */
public class SyncParams {
    public boolean channels = true;
    public boolean history = true;
}
