package util;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import bz.AppContext;

import java.io.File;
import java.util.ArrayList;

import ta.StorageManager;

/**
 * Whether the cleaner may change files under a storage path: directly, or through the document
 * tree that the user granted for it (kept under the path in the default settings).
 */
public final class PathUtil {
    public static boolean isWritable(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (new File(path).canWrite()) {
            return true;
        }
        return AppContext.context != null
                && !TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(AppContext.context).getString(path, ""));
    }

    /** The roots of the storage volumes. */
    public static ArrayList<String> getStorageRoots() {
        ArrayList<String> roots = new ArrayList<>();
        for (StorageManager.VolumeInfo volume : StorageManager.getInstance().volumes) {
            roots.add(volume.path);
        }
        return roots;
    }
}
