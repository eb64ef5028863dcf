package config;

/**
 * Build-time switches.
 */
public final class BuildConfig {
    /** Whether performance statistics are collected. */
    public static final boolean statEnabled = true;

    private BuildConfig() {
    }
}
