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
}
