package util;

import android.net.Uri;

import androidx.core.content.FileProvider;

import bz.AppContext;

import java.io.File;
import java.util.Locale;

/**
 * Human-readable byte counts: 512 gives "512 B", 1536 gives "1.50 KB".
 */
public final class SizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return Math.max(bytes, 0) + " B";
        }
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f %s", value, UNITS[unit]);
    }

    /** A size as its number and its unit apart: 1536 gives {"1.50", "KB"}. */
    public static String[] formatParts(long bytes) {
        String text = formatSize(bytes);
        int space = text.indexOf(' ');
        return new String[]{text.substring(0, space), text.substring(space + 1)};
    }

    /** A content address of a file of the app that other apps may read (the share provider). */
    public static Uri toUri(File file) {
        return FileProvider.getUriForFile(AppContext.context, AppContext.context.getPackageName() + ".share.fileprovider", file);
    }
}
