package com.uc.sdk_glue;

import android.webkit.WebStorage;

/**
 * The pages' databases (IndexedDB and Web SQL), held in the platform's web storage.
 */
public final class StorageManager {
    private static final StorageManager sInstance = new StorageManager();

    public static StorageManager getInstance() {
        return sInstance;
    }

    public void clearAll() {
        WebStorage.getInstance().deleteAllData();
    }
}
