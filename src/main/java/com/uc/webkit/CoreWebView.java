package com.uc.webkit;

import android.content.Context;
import android.os.Looper;

import org.chromium.android_webview.AwContents;
import org.chromium.base.global_settings.GlobalSettings;

/**
 * The core's web view: a platform web view with the engine object (provider) behind it. It must be used
 * on the thread that created it.
 */
public class CoreWebView extends com.uc.webview.export.WebView {
    public final AwContents provider;
    private final Looper looper;

    public CoreWebView(Context context) {
        super(context);
        provider = new AwContents(this);
        looper = Looper.myLooper();
    }

    public static void setDebuggable(boolean debuggable) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(debuggable);
    }

    /** Core switches set by name, e.g. from the shell's debug page. */
    public static void setCoreIntValue(String name, int value) {
        GlobalSettings.getInstance().setValue(name, value);
    }

    public void checkThread() {
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("A core web view was used on thread " + Thread.currentThread().getName()
                    + "; it must be used on the thread that created it.");
        }
    }

    /** Carries the core web view a new window is shown in. */
    public static class WebViewTransport {
        private CoreWebView webView;

        public synchronized void setWebView(CoreWebView webView) {
            this.webView = webView;
        }

        public synchronized CoreWebView getWebView() {
            return webView;
        }
    }
}
