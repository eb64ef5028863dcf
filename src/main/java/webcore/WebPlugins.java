package webcore;

import com.uc.webview.export.WebView;

/** Puts plugins into web views. */
public final class WebPlugins {
    private WebPlugins() {
    }

    public static void install(WebPlugin plugin, WebView webView) {
        if (plugin != null) {
            plugin.attach(webView);
        }
    }
}
