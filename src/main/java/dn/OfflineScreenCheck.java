package dn;

/**
 * Run a moment after the screen came on with the keyguard locked: shows the pushes that are due
 * once the user has unlocked.
 */
public final class OfflineScreenCheck implements Runnable {
    private final OfflinePushCenter center;

    public OfflineScreenCheck(OfflinePushCenter center) {
        this.center = center;
    }

    @Override
    public void run() {
        center.showDue();
    }
}
