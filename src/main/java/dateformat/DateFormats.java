package dateformat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats by pattern, one per thread (SimpleDateFormat is not thread-safe).
 */
public final class DateFormats {
    private static final ThreadLocal<java.util.HashMap<String, DateFormat>> sFormats =
            ThreadLocal.withInitial(java.util.HashMap::new);

    private DateFormats() {
    }

    public static DateFormat get(String pattern) {
        DateFormat format = sFormats.get().get(pattern);
        if (format == null) {
            format = new SimpleDateFormat(pattern, Locale.US);
            sFormats.get().put(pattern, format);
        }
        return format;
    }
}
