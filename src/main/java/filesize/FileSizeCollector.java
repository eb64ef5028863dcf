package filesize;

import java.io.File;
import java.util.Map;

/**
 * Collects the size of every file and folder under a folder; a folder's size is the sum of what
 * it holds.
 */
public final class FileSizeCollector {
    private FileSizeCollector() {
    }

    public static long collect(File file, Map<File, Long> sizes) {
        long size = 0;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    size += collect(child, sizes);
                }
            }
        } else {
            size = file.length();
        }
        sizes.put(file, size);
        return size;
    }
}
