package mainframe;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ui.ContentWindow;

/**
 * A content window that shows one web page; links open in the same window.
 */
public class WebWindow extends ContentWindow {
    public final WebView webView;

    public WebWindow(Context context, String url) {
        super(context);
        webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        webView.loadUrl(url);
    }

    @Override
    public void destroy() {
        super.destroy();
        webView.destroy();
    }
}
