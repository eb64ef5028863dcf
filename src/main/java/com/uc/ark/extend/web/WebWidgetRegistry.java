package com.uc.ark.extend.web;

import android.webkit.WebSettings;

import com.uc.webview.export.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed's web widgets that are in use (registered while their window shows), and the settings
 * every web view of theirs starts with: script on, so that pages reach the bridges, and storage.
 */
public final class WebWidgetRegistry {
    /** A web widget that can be registered. */
    public interface Client {
    }

    private static final WebWidgetRegistry INSTANCE = new WebWidgetRegistry();
    public final List<Client> widgets = new ArrayList<>();

    private WebWidgetRegistry() {
    }

    public static WebWidgetRegistry getInstance() {
        return INSTANCE;
    }

    public void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
