package cleanup;

import com.uc.framework.uac.impl.ContextHolder;

import java.io.File;

import fileutil.IoFileUtils;

/**
 * Deletes the browser's temporary files when it exits.
 */
public final class TempFileCleaner {
    private TempFileCleaner() {
    }

    public static void clean() {
        IoFileUtils.clearDir(new File(ContextHolder.appContext.getCacheDir(), "tmp"));
    }
}
