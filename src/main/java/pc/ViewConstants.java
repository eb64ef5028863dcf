package pc;

/**
 * Debug switch of the feed's views: 0 is off (the release build).
 */
public final class ViewConstants {
    public static final int DEBUG = 0;

    private ViewConstants() {
    }
}
