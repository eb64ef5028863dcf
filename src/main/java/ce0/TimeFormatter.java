package ce0;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Publish times as cards show them: "just now", minutes or hours ago, then the date.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    /** time is in milliseconds since the epoch. */
    public static String formatTime(long time) {
        long ago = System.currentTimeMillis() - time;
        if (ago < 60_000L) {
            return "just now";
        }
        if (ago < 3_600_000L) {
            return ago / 60_000L + "m ago";
        }
        if (ago < 86_400_000L) {
            return ago / 3_600_000L + "h ago";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }
}
