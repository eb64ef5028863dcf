package util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formats for dates shown in the cleaner.
 */
public final class DateFormats {
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
}
