// Stand-in for the web SDK's com.uc.webview.browser.interfaces.BrowserPreloader: preloaded pages kept per
// scope under the app's cache directory (cache/preload_scope/<scope>); deleteAllScope removes them all.
package com.uc.webview.browser.interfaces;

import android.content.Context;

import java.io.File;

public final class BrowserPreloader {
    private static final BrowserPreloader sInstance = new BrowserPreloader();
    private Context mContext;

    public static BrowserPreloader getInst() {
        return sInstance;
    }

    public BrowserPreloader setContext(Context context) {
        mContext = context.getApplicationContext();
        return this;
    }

    public void deleteAllScope() {
        delete(new File(mContext.getCacheDir(), "preload_scope"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }
}
