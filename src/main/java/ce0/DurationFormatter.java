package ce0;

import java.util.Locale;

/**
 * Video lengths as "m:ss", or "h:mm:ss" from an hour on.
 */
public final class DurationFormatter {
    private DurationFormatter() {
    }

    /** millis is the length in milliseconds. */
    public static String formatDuration(int millis) {
        int s = Math.max(millis, 0) / 1000;
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%d:%02d", s / 60, s % 60);
    }
}
