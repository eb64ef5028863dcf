/*
 * Formats millisecond timestamps given as strings as "yyyy-MM-dd HH:mm", in the default locale and
 * time zone, with one formatter per thread held in a ThreadLocal.
 */
package com.zalvilor.android.browser.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SimpleDateFormatUtil {
    private static ThreadLocal<SimpleDateFormat> formatHolder = new ThreadLocal<>();
    public static final SimpleDateFormat DATE_FORMAT=new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * Stores the argument only if this thread has no formatter yet; otherwise it ignores the
     * argument and returns the existing one.
     */
    public static SimpleDateFormat threadFormat(SimpleDateFormat simpleDateFormat) {
        if (formatHolder.get() == null) {
            formatHolder.set(simpleDateFormat);
        }
        return formatHolder.get();
    }

    public static String formatTimestamp(String timestampStr){
        // Throws NumberFormatException for a null or non-numeric string.
        long timestamp = Long.valueOf(timestampStr);
        Date date = new Date(timestamp);
        // Each thread caches its own formatter built from DATE_FORMAT's pattern, so no instance is
        // shared.
        SimpleDateFormat format = formatHolder.get() != null ? formatHolder.get()
                : threadFormat(new SimpleDateFormat(DATE_FORMAT.toPattern(), Locale.getDefault()));
        return  format.format(date);
    }
}
