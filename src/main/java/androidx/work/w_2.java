package androidx.work;

import android.app.Activity;

import stats.StatEvent;
import stats.StatReporter;

/**
 * Statistics of the app's own pushes and notifications (an app class, not part of the work
 * library).
 */
public final class w_2 {
    /** The main activity that the feed module runs in. */
    public static Activity d;
    /** The first window of the feed has been drawn in this process (reported once). */
    public static boolean k;

    private w_2() {
    }

    /** Records that the notification with the id was shown, as the action (e.g. "2201"). */
    public static void E(String action, String id) {
        StatEvent event = new StatEvent().put("ev_ct", "others").put("ev_ac", action).put("spm", "operate").put("id", id);
        StatReporter.record("nbusi", event);
    }
}
