package storage;

import android.os.Environment;

/**
 * The root of the shared storage, which the cleaner searches and shows as "/sdcard".
 */
public final class ExternalStorageRoot {
    public static final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
}
