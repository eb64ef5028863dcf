package swipe;

/**
 * Swipe-back of the feed's windows: a swipe from the left edge goes back only while the view
 * under it can scroll no further to the left.
 */
public final class SwipeBackHelper {
    private SwipeBackHelper() {
    }

    public interface LeftEdgeChecker {
        boolean isLeftEdge();
    }
}
