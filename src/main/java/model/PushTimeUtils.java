package model;

import android.content.Context;

/**
 * When a push message was last shown in the app (ms since the epoch, 0 never).
 */
public final class PushTimeUtils {
    private PushTimeUtils() {
    }

    public static long getLastShowTime(Context context) {
        return context.getSharedPreferences("push_pervade", Context.MODE_PRIVATE).getLong("last_show_time", 0L);
    }

    public static void setLastShowTime(Context context, long time) {
        context.getSharedPreferences("push_pervade", Context.MODE_PRIVATE).edit().putLong("last_show_time", time).apply();
    }
}
