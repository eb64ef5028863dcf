package ta;

import android.os.StatFs;

/**
 * Size and free space of a storage volume; 0 when the path cannot be read.
 */
public final class StorageStats {
    public static long getInternalTotal(String path) {
        return total(path);
    }

    public static long getExternalTotal(String path) {
        return total(path);
    }

    public static long getAvailable(String path) {
        try {
            return new StatFs(path).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    private static long total(String path) {
        try {
            return new StatFs(path).getTotalBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
