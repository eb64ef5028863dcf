package visibility;

/**
 * Whether the main window is on screen.
 */
public final class ActivityVisibility {
    private static volatile boolean sVisible;

    private ActivityVisibility() {
    }

    public static void setVisible(boolean visible) {
        sVisible = visible;
    }
}
