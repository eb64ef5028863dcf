// Stand-in for the web SDK's com.uc.webview.export.WebChromeClient: page UI callbacks, with the platform
// client's defaults (nothing handled).
package com.uc.webview.export;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;

public class WebChromeClient {
    public interface CustomViewCallback {
        void onCustomViewHidden();
    }

    /** What a page's file chooser asks for. */
    public abstract static class FileChooserParams {
    }

    public Bitmap getDefaultVideoPoster() { return null; }

    public View getVideoLoadingProgressView() { return null; }

    public void getVisitedHistory(ValueCallback<String[]> callback) { }

    public void onCloseWindow(WebView window) { }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) { return false; }

    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    public void onGeolocationPermissionsHidePrompt() { }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) { }

    public void onHideCustomView() { }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) { return false; }

    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) { return false; }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) { return false; }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    public void onProgressChanged(WebView view, int newProgress) { }

    public void onReceivedIcon(WebView view, Bitmap icon) { }

    public void onReceivedTitle(WebView view, String title) { }

    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) { }

    public void onRequestFocus(WebView view) { }

    public void onShowCustomView(View view, CustomViewCallback callback) { }

    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        return false;
    }
}
