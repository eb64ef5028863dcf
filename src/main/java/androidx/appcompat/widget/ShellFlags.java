package androidx.appcompat.widget;

/**
 * Process-wide state flags of the browser shell (an app class, not part of the appcompat library),
 * set and read by its activities, receivers and services.
 */
public final class ShellFlags {
    public static volatile boolean warmBootPosted;
    public static volatile boolean mainFrameStarted;
    public static volatile boolean mainActivityResumed;
    public static volatile boolean mainActivityFinishing;
    public static volatile boolean modelAgentAvailable;
    public static volatile boolean refreshLayoutOnRotation;
    public static volatile boolean backKeyBlocked;

    private ShellFlags() {
    }
}
