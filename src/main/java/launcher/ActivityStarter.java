package launcher;

/**
 * Starts the browser's own screens; tabletLayout says whether they use the tablet layout.
 */
public final class ActivityStarter {
    public static volatile boolean tabletLayout;

    private ActivityStarter() {
    }
}
