package files;

import java.io.File;

/**
 * File name helpers.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static File newFile(String dir, String name) {
        return new File(dir, name);
    }

    /** Whether the path names a file that can be read. */
    public static boolean isValidPath(String path) {
        File file = new File(path);
        return file.isFile() && file.canRead();
    }
}
