package com.uc.sdk_glue;

import android.webkit.WebStorage;

/**
 * Web data of the pages (storage, application caches).
 */
public final class WebDataManager {
    private static final WebDataManager sInstance = new WebDataManager();

    public static WebDataManager getInstance() {
        return sInstance;
    }

    public void deleteAllData() {
        WebStorage.getInstance().deleteAllData();
    }
}
