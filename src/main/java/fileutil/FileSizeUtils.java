package fileutil;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import filesize.FileSizeCollector;

/**
 * Sizes of files and folders as the debug report shows them.
 */
public final class FileSizeUtils {
    private FileSizeUtils() {
    }

    /** The size of the file, or of all that the folder holds, formatted. */
    public static String getAutoFileOrFilesSize(String path) {
        return formatSize(FileSizeCollector.collect(new File(path), new HashMap<File, Long>()));
    }

    /** Bytes as B, KB, MB or GB with two decimals above bytes. */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
