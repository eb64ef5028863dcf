package com.uc.webkit;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;

/**
 * Page UI callbacks of a core web view. Like the platform's client, nothing is handled unless a subclass
 * handles it.
 */
public class WebChromeClient {
    public interface CustomViewCallback {
        void onCustomViewHidden();
    }

    /** What a page's file chooser asks for. */
    public abstract static class FileChooserParams {
    }

    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    public View getVideoLoadingProgressView() {
        return null;
    }

    public void getVisitedHistory(ValueCallback<String[]> callback) {
    }

    public void onCloseWindow(CoreWebView window) {
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    public boolean onCreateWindow(CoreWebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    public void onGeolocationPermissionsHidePrompt() {
    }

    public void onGeolocationPermissionsShowPrompt(String origin, CoreGeolocationPermissions.Callback callback) {
    }

    public void onHideCustomView() {
    }

    public boolean onJsAlert(CoreWebView view, String url, String message, CoreJsResult result) {
        return false;
    }

    public boolean onJsBeforeUnload(CoreWebView view, String url, String message, CoreJsResult result) {
        return false;
    }

    public boolean onJsConfirm(CoreWebView view, String url, String message, CoreJsResult result) {
        return false;
    }

    public boolean onJsPrompt(CoreWebView view, String url, String message, String defaultValue,
            CoreJsPromptResult result) {
        return false;
    }

    public void onProgressChanged(CoreWebView view, int newProgress) {
    }

    public void onReceivedIcon(CoreWebView view, Bitmap icon) {
    }

    public void onReceivedTitle(CoreWebView view, String title) {
    }

    public void onReceivedTouchIconUrl(CoreWebView view, String url, boolean precomposed) {
    }

    public void onRequestFocus(CoreWebView view) {
    }

    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
    }

    public void onShowCustomView(View view, CustomViewCallback callback) {
    }

    public boolean onShowFileChooser(CoreWebView view, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        return false;
    }
}
