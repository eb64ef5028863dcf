package webview;

import android.webkit.WebView;

/**
 * Applies the reader menu's commands to a page. A command is a zoom mode: 1 is the page's own
 * text size, each step above it makes the text 15% larger.
 */
public final class WebViewUtils {
    private WebViewUtils() {
    }

    public static void sendCommand(WebView webView, int cmd) {
        webView.getSettings().setTextZoom(100 + (Math.max(cmd, 1) - 1) * 15);
    }
}
