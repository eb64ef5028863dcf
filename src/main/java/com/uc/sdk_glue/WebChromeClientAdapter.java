/*
 * Adapts core WebView chrome callbacks to an export-level WebChromeClient delegate. Each callback
 * that carries a CoreWebView gives the delegate the export WebView passed to the constructor
 * instead, and core result and callback objects are wrapped in adapters before they are handed on.
 * onCreateWindow is the one round-trip path: the delegate fills an export transport and sends a
 * message, and that message is translated back into the core transport before the core's own
 * message is sent. Showing and hiding a custom view also drive FullscreenHelper when
 * FullscreenSettings.isEnabled() returns true.
 */
package com.uc.sdk_glue;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;

import com.uc.webkit.CoreGeolocationPermissions;
import com.uc.webkit.CoreJsPromptResult;
import com.uc.webkit.CoreJsResult;
import com.uc.webkit.CoreWebView;
import com.uc.webkit.WebChromeClient;
import com.uc.webview.export.GeolocationPermissions;
import com.uc.webview.export.WebView;
import com.uc.webview.export.annotations.Reflection;

public class WebChromeClientAdapter extends com.uc.webkit.WebChromeClient {
    private WebView webView;
    /**
     * Read on every callback. onConsoleMessage is the only method here that checks it for null and
     * returns false in that case; the others call it directly.
     */
    private volatile com.uc.webview.export.WebChromeClient clientDelegate;
    /**
     * Set on each onShowCustomView call and kept afterwards; onHideCustomView does not clear it.
     */
    private View customView;

    /**
     * In the code shown, only this handler's Looper is used, so the create-window reply is handled
     * on that looper's thread.
     */
    private final Handler handler = new CreateWindowHandler(this);

    public WebChromeClientAdapter(WebView webView, com.uc.webview.export.WebChromeClient webChromeClient) {
        this.webView = webView;
        clientDelegate = webChromeClient;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return clientDelegate.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        return clientDelegate.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> valueCallback) {
        clientDelegate.getVisitedHistory(valueCallback);
    }

    @Override
    public void onCloseWindow(CoreWebView webViewUCExtension) {
        clientDelegate.onCloseWindow(this.webView);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (this.clientDelegate != null) {
            return this.clientDelegate.onConsoleMessage(consoleMessage);
        }
        return false;
    }


    @Override
    public boolean onCreateWindow(CoreWebView webViewUCExtension, boolean z, boolean z2, final Message message) {
        // The core must put its own transport in message.obj; any other object makes this cast
        // throw ClassCastException.
        final CoreWebView.WebViewTransport transport = (CoreWebView.WebViewTransport) message.obj;
        final WebView.WebViewTransport webViewTransport = this.webView.new WebViewTransport();
        // Message.obtain(message) copies the original's fields, including its target, which is
        // replaced below. Only obj is swapped, so the delegate sees an export transport.
        Message obtain = Message.obtain(message);
        obtain.obj = webViewTransport;
        // The copy targets a handler of its own, so a delegate that sends the copy itself does
        // not reach the core message's target; the core message is sent only when the copy is.
        obtain.setTarget(new Handler(this.handler.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // If the delegate leaves the export transport empty, the core gets a null WebView.
                // Otherwise it gets the core view behind the export view the delegate chose.
                if (webViewTransport.getWebView() == null) {
                    transport.setWebView(null);
                } else {
                    transport.setWebView((CoreWebView) webViewTransport.getWebView().getCoreView());
                }
                // Runs after the core transport is filled, so the core's handler reads the chosen
                // view when the original message arrives.
                message.sendToTarget();
            }
        });
        // The delegate's boolean is returned to the core unchanged.
        boolean onCreateWindow = this.clientDelegate.onCreateWindow(this.webView, z, z2, obtain);
        return onCreateWindow;
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        this.clientDelegate.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String str, CoreGeolocationPermissions.Callback callback) {
        // The adapter forwards invoke to the core callback, so the delegate's grant decision
        // reaches the core.
        this.clientDelegate.onGeolocationPermissionsShowPrompt(str, new GeolocationCallbackAdapter(callback));
    }

    @Override
    @Reflection
    public void onHideCustomView() {
        // The delegate is told first. FullscreenHelper then hides the view only when fullscreen
        // support is enabled.
        this.clientDelegate.onHideCustomView();
        if (FullscreenSettings.isEnabled()) {
            FullscreenHelper.hideCustomView();
        }
    }

    @Override
    public boolean onJsAlert(CoreWebView webViewUCExtension, String str, String str2, CoreJsResult uCJsResult) {
        return this.clientDelegate.onJsAlert(this.webView, str, str2, new JsResultAdapter(uCJsResult));
    }

    @Override
    public boolean onJsBeforeUnload(CoreWebView webViewUCExtension, String str, String str2, CoreJsResult uCJsResult) {
        return this.clientDelegate.onJsBeforeUnload(this.webView, str, str2, new JsResultAdapter(uCJsResult));
    }

    @Override
    public boolean onJsConfirm(CoreWebView webViewUCExtension, String str, String str2, CoreJsResult uCJsResult) {
        return this.clientDelegate.onJsConfirm(this.webView, str, str2, new JsResultAdapter(uCJsResult));
    }

    @Override
    public boolean onJsPrompt(CoreWebView webViewUCExtension, String str, String str2, String str3,
            CoreJsPromptResult uCJsPromptResult) {
        return this.clientDelegate.onJsPrompt(this.webView, str, str2, str3,
                new JsPromptResultAdapter(uCJsPromptResult));
    }

    @Override
    public void onProgressChanged(CoreWebView webViewUCExtension, int i) {
        this.clientDelegate.onProgressChanged(this.webView, i);
    }

    @Override
    public void onReceivedIcon(CoreWebView webViewUCExtension, Bitmap bitmap) {
        this.clientDelegate.onReceivedIcon(this.webView, bitmap);
    }

    @Override
    public void onReceivedTitle(CoreWebView webViewUCExtension, String str) {
        this.clientDelegate.onReceivedTitle(this.webView, str);
    }

    @Override
    public void onReceivedTouchIconUrl(CoreWebView webViewUCExtension, String str,
            boolean z) {
        this.clientDelegate.onReceivedTouchIconUrl(this.webView, str, z);
    }

    @Override
    public void onRequestFocus(CoreWebView webViewUCExtension) {
        this.clientDelegate.onRequestFocus(this.webView);
    }

    @Override
    public void onShowCustomView(View view, int orientation, WebChromeClient.CustomViewCallback callback) {
        // The orientation value is dropped; both overloads end in the two-argument version.
        this.onShowCustomView(view, callback);
    }

    @Override
    @Reflection
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        this.customView = view;
        // The delegate receives a wrapper around the core callback, while FullscreenHelper below
        // receives the core callback itself.
        this.clientDelegate.onShowCustomView(this.customView, new CustomViewCallbackAdapter(callback));
        if (FullscreenSettings.isEnabled()) {
            // The delegate already attached the view itself and overrides onShowCustomView
            if (this.customView.getParent() != null
                    && com.uc.webkit.impl.ReflectionHelper.isMethodOverridden(
                    com.uc.webview.export.WebChromeClient.class,
                    this.clientDelegate,
                    "onShowCustomView",
                    null)) {
                return;
            }
            // Reached when the view has no parent yet, or when the delegate keeps the base
            // onShowCustomView; in either case the helper shows the view.
            FullscreenHelper.showCustomView(view, callback);
        }
    }

    @Override
    public boolean onShowFileChooser(CoreWebView webViewUCExtension,
            ValueCallback<Uri[]> valueCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        return this.clientDelegate.onShowFileChooser(this.webView, valueCallback,
                new FileChooserParamsAdapter(fileChooserParams));
    }

    /**
     * Wraps a core geolocation callback for the delegate. With a null core callback, invoke does
     * nothing.
     */
    public static final class GeolocationCallbackAdapter implements GeolocationPermissions.Callback {
        public GeolocationCallbackAdapter(CoreGeolocationPermissions.Callback ct) {
            this.callback = ct;
        }

        private CoreGeolocationPermissions.Callback callback;

        @Override
        public final void invoke(String str, boolean z, boolean z2) {
            if (this.callback != null) {
                this.callback.invoke(str, z, z2);
            }
        }
    }

    /**
     * Wraps a core custom-view callback so the delegate can report the view as hidden. A null core
     * callback makes onCustomViewHidden a no-op.
     */
    public static final class CustomViewCallbackAdapter implements com.uc.webview.export.WebChromeClient.CustomViewCallback {
        public CustomViewCallbackAdapter(WebChromeClient.CustomViewCallback customViewCallback) {
            this.callback = customViewCallback;
        }

        private WebChromeClient.CustomViewCallback callback;

        @Override
        public final void onCustomViewHidden() {
            if (this.callback != null) {
                this.callback.onCustomViewHidden();
            }
        }
    }
}
