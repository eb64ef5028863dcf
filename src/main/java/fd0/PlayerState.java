package fd0;

/**
 * What a player's container should show.
 */
public final class PlayerState {
    private PlayerState() {
    }

    public enum DisplayStatus {
        /** Nothing plays: the cover. */
        None,
        /** The video is being prepared. */
        Loading,
        /** The video shows. */
        Media,
        /** The video shows but waits for data. */
        MediaAndLoading,
        /** Playback failed. */
        Tips_Error,
        /** The device is on mobile data: the user is asked before it plays. */
        Tips_Mobile_Net
    }
}
