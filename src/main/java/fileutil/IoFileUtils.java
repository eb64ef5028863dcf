package fileutil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.uc.framework.uac.impl.ContextHolder;

import io.IoStreamUtils;

/**
 * File and directory helpers that report failure by result instead of exceptions.
 */
public final class IoFileUtils {
    private IoFileUtils() {
    }

    /** Creates the directory and its parents; true if it exists afterwards. */
    public static boolean ensureDir(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Copies an asset of the app to a file; true on success. */
    public static boolean copy(String assetPath, String destPath) {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = ContextHolder.appContext.getAssets().open(assetPath);
            out = new FileOutputStream(destPath);
            IoStreamUtils.copyStream(in, out);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IoStreamUtils.closeQuietly(in);
            IoStreamUtils.closeQuietly(out);
        }
    }

    /** Deletes everything inside dir and keeps dir itself. */
    public static void clearDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }

    /** Deletes a file, or a directory with all it holds. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            clearDir(file);
        }
        return file.delete();
    }

    public static boolean deletePath(String path) {
        return path != null && deleteFile(new File(path));
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** Writes bytes to the file name in dir, creating dir; true on success. */
    public static boolean writeBytes(byte[] bytes, String dir, String name) {
        if (bytes == null || !ensureDir(dir)) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, name));
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IoStreamUtils.closeQuietly(out);
        }
    }
}
