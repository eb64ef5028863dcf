package com.zalvilor.android.browser.util;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import java.io.File;
import java.util.Locale;

/**
 * File names, sizes and the download folder.
 */
public class FileUtils {

    private static final String DOWNLOAD_DIR_NAME = "/Download";

    /** The folder name downloads go to under a storage root. */
    public static String getDownloadDirName() {
        return DOWNLOAD_DIR_NAME;
    }

    public static String getDefaultDownloadPath() {
        return Environment.getExternalStorageDirectory().getPath() + DOWNLOAD_DIR_NAME;
    }

    /** A file path, or a file:// URI as the download manager gives a finished download's file. */
    public static File toFile(String path) {
        return new File(path.startsWith("file://") ? Uri.parse(path).getPath() : path);
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && toFile(path).exists();
    }

    public static boolean deleteFile(String path) {
        return !TextUtils.isEmpty(path) && toFile(path).delete();
    }

    public static long getFileLength(File file) {
        return file.exists() ? file.length() : 0;
    }

    /** The name a download of the url is saved under, from the disposition or the mime type. */
    public static String guessFileName(String url, String contentDisposition, String mimeType) {
        return URLUtil.guessFileName(url, contentDisposition, mimeType);
    }

    /** The last path segment of a file path or URL, without a query. */
    public static String getFileName(String path, String contentDisposition, String mimeType) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.contains("://")) {
            return guessFileName(path, contentDisposition, mimeType);
        }
        return new File(path).getName();
    }

    /** The extension after the name's last dot, without the dot; "" when there is none. */
    public static String getFileExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    /** The extension MimeTypeMap reads from the URL, or the fallback when it reads none. */
    public static String getExtensionName(String url, String fallback) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        return TextUtils.isEmpty(ext) ? fallback : ext;
    }

    /** A byte count for people: 512 gives "512 B", 1536 gives "1.5 KB", 3145728 gives "3.0 MB". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", size / 1024f);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1f MB", size / (1024f * 1024));
        }
        return String.format(Locale.US, "%.1f GB", size / (1024f * 1024 * 1024));
    }
}
