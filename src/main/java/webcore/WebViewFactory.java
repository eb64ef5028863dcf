package webcore;

import android.content.Context;

import com.uc.webview.browser.BrowserWebView;

/** Makes the web views of the feed's pages. */
public final class WebViewFactory {
    private static final WebViewFactory INSTANCE = new WebViewFactory();

    private WebViewFactory() {
    }

    public static WebViewFactory getInstance() {
        return INSTANCE;
    }

    public BrowserWebView create(Context context) {
        return new BrowserWebView(context);
    }
}
