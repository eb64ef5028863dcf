package appconst;

import com.uc.framework.uac.impl.ContextHolder;

import java.io.File;

/**
 * The app's own directories.
 */
public final class AppDirs {
    private AppDirs() {
    }

    /** Where the statistics wait for upload. */
    public static File getWaDir() {
        return new File(ContextHolder.appContext.getFilesDir(), "wa");
    }
}
