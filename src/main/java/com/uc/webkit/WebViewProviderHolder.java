package com.uc.webkit;

import android.content.Context;

import org.chromium.base.ContextUtils;

/**
 * The web view provider of the process, made on first use.
 */
public final class WebViewProviderHolder {
    private static WebViewProviderHolder sInstance;
    private final Statics statics;

    private WebViewProviderHolder(Context context) {
        statics = new Statics(context);
    }

    /** Synchronized, so callers wait while the provider is being made. */
    public static synchronized WebViewProviderHolder getInstance() {
        if (sInstance == null) {
            sInstance = new WebViewProviderHolder(ContextUtils.getApplicationContext());
        }
        return sInstance;
    }

    public Statics getStatics() {
        return statics;
    }

    /** Provider-wide values that need no web view. */
    public static final class Statics {
        private final Context context;

        Statics(Context context) {
            this.context = context;
        }

        public String getDefaultUserAgent() {
            return android.webkit.WebSettings.getDefaultUserAgent(context);
        }
    }
}
