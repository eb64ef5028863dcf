package appinit;

import java.io.File;

import appconst.AppDirs;

/**
 * Where the upload sink keeps events for upload, and how large one file may grow before the
 * next one is started.
 */
public class UploadConfig {
    public File dir = AppDirs.getWaDir();
    public long maxFileSize = 256 * 1024L;
}
