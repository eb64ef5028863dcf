package screen;

/**
 * The size of the screen in pixels, as read when the feed module starts.
 */
public final class ScreenMetrics {
    public static int width;
    public static int height;

    private ScreenMetrics() {
    }
}
