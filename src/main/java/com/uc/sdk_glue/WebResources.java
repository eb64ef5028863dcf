package com.uc.sdk_glue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.uc.webview.browser.interfaces.IWebResources;
import com.uc.webview.browser.interfaces.IWebResourcesListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The core's UI resources (bitmaps, colours, texts), read by name from the app's resources. Bitmaps are
 * written once as PNG files under the cache directory, whose paths the core reads. A change of resources
 * (e.g. night mode) drops the written bitmaps and tells the shell's listener on the UI thread.
 */
public class WebResources implements IWebResources {
    private final Resources resources;
    private final String packageName;
    public IWebResourcesListener mListener;
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 && mListener != null) {
                mListener.onResourcesReady((IWebResources) msg.obj);
            }
        }
    };

    public WebResources(Resources resources) {
        this.resources = resources;
        this.packageName = ContextProvider.getApplicationContext().getPackageName();
    }

    private int idOf(String name, String type) {
        return resources.getIdentifier(name, type, packageName);
    }

    private File bitmapDir() {
        return new File(ContextProvider.getApplicationContext().getCacheDir(), "web_resources");
    }

    /** Path of the named drawable as a PNG file; null when there is no such bitmap. */
    public synchronized String getBitmapPath(String name) {
        File file = new File(bitmapDir(), name + ".png");
        if (file.isFile()) return file.getAbsolutePath();
        int id = idOf(name, "drawable");
        Bitmap bitmap = id == 0 ? null : BitmapFactory.decodeResource(resources, id);
        if (bitmap == null || (!bitmapDir().isDirectory() && !bitmapDir().mkdirs())) return null;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /** The named colour; 0 (transparent) when there is none. */
    public int getColor(String name) {
        int id = idOf(name, "color");
        return id == 0 ? 0 : resources.getColor(id, null);
    }

    /** The named text; "" when there is none. */
    public String getText(String name) {
        int id = idOf(name, "string");
        return id == 0 ? "" : resources.getString(id);
    }

    public synchronized void onResourcesChanged(int type) {
        File[] files = bitmapDir().listFiles();
        if (files != null) {
            for (File f : files) f.delete();
        }
        uiHandler.sendMessage(Message.obtain(uiHandler, 0, this));
    }
}
