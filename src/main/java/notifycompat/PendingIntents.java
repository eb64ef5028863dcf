package notifycompat;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The PendingIntents of notifications, which open an activity.
 */
public final class PendingIntents {
    private PendingIntents() {
    }

    public static PendingIntent get(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getActivity(context, requestCode, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }
}
