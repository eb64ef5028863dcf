package com.uc.sdk_glue;

import android.webkit.CookieManager;

/**
 * The web pages' cookies.
 */
public final class CookieManagerAdapter {
    private static final CookieManagerAdapter sInstance = new CookieManagerAdapter();

    public static CookieManagerAdapter getInstance() {
        return sInstance;
    }

    public void removeAllCookie() {
        CookieManager.getInstance().removeAllCookies(null);
    }
}
