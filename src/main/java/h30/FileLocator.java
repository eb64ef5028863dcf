package h30;

import java.io.File;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * The app's cache folder on shared storage, or a path inside it.
 */
public final class FileLocator {
    private FileLocator() {
    }

    /** The folder, or the path below it; null while shared storage is not there. */
    public static File resolve(String path) {
        File dir = ContextHolder.appContext.getExternalCacheDir();
        if (dir == null || path == null) {
            return dir;
        }
        return new File(dir, path);
    }
}
