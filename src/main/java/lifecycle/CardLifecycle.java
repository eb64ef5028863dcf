package lifecycle;

/**
 * What a full-screen card list tells the card on its page: shown, paused and hidden as the user
 * pages, and asked to play where the card holds a video. A card with nothing to play ignores the
 * play calls.
 */
public interface CardLifecycle {
    void onShow();

    void onPause();

    void onHide();

    /** The user asked this card's video to play. */
    default void onPlay() {
    }

    /** The list starts the video of the card it settled on. */
    default void onAutoPlay() {
    }

    /** The list stops the video of the card it left. */
    default void onStopPlay() {
    }
}
