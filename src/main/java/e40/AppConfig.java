package e40;

/**
 * Build switches of the app.
 */
public final class AppConfig {
    /** Whether this is a debug build. */
    public static final boolean isDebug = false;

    private AppConfig() {
    }
}
