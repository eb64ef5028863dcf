package splits;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps the feature splits it installed: a folder under its files.
 */
public final class SplitStorage {
    private final File baseDir;

    public SplitStorage(Context context) {
        this.baseDir = new File(context.getFilesDir(), "splitcompat");
    }

    public File getBaseDir() {
        return baseDir;
    }

    /** Makes dir and its parents when missing. */
    public static void ensureDir(File dir) {
        if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IllegalStateException("can't make " + dir);
        }
    }

    /** The file of name in dir. */
    public static File getFile(File dir, String name) {
        return new File(dir, name);
    }
}
