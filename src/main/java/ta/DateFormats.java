package ta;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers of the share module.
 */
public final class DateFormats {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** For example "2024-03-05 14:07". */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }
}
