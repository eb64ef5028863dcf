package startup;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's activities from the oldest to the newest, kept by ActivityLifecycleTracker.
 */
public final class ActivityStackTracker {
    public static final List<String> records = new ArrayList<>();

    private ActivityStackTracker() {
    }
}
