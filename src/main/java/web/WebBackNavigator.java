package web;

import android.webkit.WebView;

import mainframe.MainFrameHolder;

/**
 * Back navigation in the page on top of the main window.
 */
public final class WebBackNavigator {
    private final WebView webView;

    private WebBackNavigator(WebView webView) {
        this.webView = webView;
    }

    /** The navigator of the page on top, or null when no page is on top. */
    public static WebBackNavigator getInstance() {
        WebView top = MainFrameHolder.getInstance().getTopWebView();
        return top != null ? new WebBackNavigator(top) : null;
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }
}
