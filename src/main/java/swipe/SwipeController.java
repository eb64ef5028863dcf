package swipe;

/**
 * Swiping a full-screen page away from its left edge.
 */
public final class SwipeController {
    private SwipeController() {
    }

    /** The page under the swipe. */
    public interface Callback {
        /** True when a swipe from the left edge may take the page away now. */
        boolean isLeftEdge();
    }
}
