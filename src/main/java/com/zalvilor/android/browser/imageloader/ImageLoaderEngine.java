package com.zalvilor.android.browser.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.zalvilor.android.browser.Browser;
import com.zalvilor.android.browser.util.Streams;
import com.zalvilor.android.browser.util.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads remote images into a disk cache under the app's cache directory.
 */
public class ImageLoaderEngine {

    private static final String TAG = "ImageLoaderEngine";
    private static final String CACHE_DIR = "images";

    private static ImageLoaderEngine instance;

    private final File cacheDir;

    private ImageLoaderEngine(Context context) {
        cacheDir = new File(context.getCacheDir(), CACHE_DIR);
    }

    public static synchronized ImageLoaderEngine getInstance() {
        if (instance == null) {
            instance = new ImageLoaderEngine(Browser.getContext());
        }
        return instance;
    }

    private File getCacheFile(String url) {
        return new File(cacheDir, Integer.toHexString(url.hashCode()));
    }

    /**
     * True when the image is cached or can be fetched now and decodes as an image. Blocking; call
     * it off the main thread.
     */
    public boolean isImageAvailable(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        File file = getCacheFile(url);
        if (!file.exists() && !download(url, file)) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            file.delete();
            return false;
        }
        return true;
    }

    /** The image as cached, or null when it is not in the cache. Reads from disk. */
    public Bitmap getCachedBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = getCacheFile(url);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    private boolean download(String url, File file) {
        HttpURLConnection conn = null;
        InputStream in = null;
        FileOutputStream out = null;
        File tmp = new File(file.getPath() + ".tmp");
        try {
            cacheDir.mkdirs();
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = conn.getInputStream();
            out = new FileOutputStream(tmp);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.close();
            return tmp.renameTo(file);
        } catch (IOException e) {
            Logger.warn(TAG, "cannot load " + url, e);
            return false;
        } finally {
            Streams.closeQuietly(in);
            Streams.closeQuietly(out);
            tmp.delete();
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
