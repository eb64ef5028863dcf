package tabs;

/**
 * How the feed was opened last: the scene (home page, desktop) and the source within it.
 */
public final class LaunchState {
    public static String launchScene;
    public static String launchSource;

    private LaunchState() {
    }
}
