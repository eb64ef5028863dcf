package f9;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import c8.FileEntry;

import com.dorrorex.bean.FileBean;

import java.io.File;

/**
 * Storage access, and index rows as list items.
 */
public final class PermissionUtil {
    public static boolean hasStoragePermission(Context context) {
        String[] needed = Build.VERSION.SDK_INT >= 33
                ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_AUDIO"}
                : new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The item for an index row; null when the file is gone since it was indexed. */
    public static FileBean toFileBean(FileEntry entry) {
        File file = new File(entry.path);
        if (!file.isFile()) {
            return null;
        }
        FileBean bean = new FileBean();
        bean.filePath = entry.path;
        bean.name = entry.name != null ? entry.name : file.getName();
        bean.size = file.length();
        bean.modifiedTime = file.lastModified();
        return bean;
    }
}
