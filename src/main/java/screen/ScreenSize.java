package screen;

/**
 * The screen size the main window lays out for, in pixels.
 */
public final class ScreenSize {
    public static int width;
    public static int height;

    private ScreenSize() {
    }
}
