package ui;

/**
 * Keeps the browser process from being stopped while it works in the background; stopped when
 * the browser exits.
 */
public final class ProcessGuard {
    public static volatile boolean active;
    private static final ProcessGuard sInstance = new ProcessGuard();

    public static ProcessGuard getInstance() {
        return sInstance;
    }

    public void stopGuard() {
        active = false;
    }
}
