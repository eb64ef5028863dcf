package tracking;

/**
 * Off when the user opted out of tracking.
 */
public final class TrackingSwitch {
    public static volatile boolean disabled;

    private TrackingSwitch() {
    }
}
