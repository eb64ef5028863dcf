package webclient;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.uc.ark.extend.web.WebWidget;

import client.BrowserWebViewClient;

/**
 * The page-load client of a reader window's web widget: addresses that the host takes are not
 * loaded, each page started is the widget's address, and a page that finished gets the item's
 * preload data.
 */
public final class WebWindowBinder extends BrowserWebViewClient {
    private final WebWidget widget;
    private final WebEventHandler eventHandler;
    private final Callback callback;

    /** The reader's part: whether the host takes an address, the page's preload data, leaving a page. */
    public interface Callback {
        boolean canHandleUrl(String url);

        boolean preloadData(WebWidget widget);

        void onPageBack();
    }

    public WebWindowBinder(WebWidget widget, WebEventHandler eventHandler, Callback callback) {
        this.widget = widget;
        this.eventHandler = eventHandler;
        this.callback = callback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return callback.canHandleUrl(url) || eventHandler.overrideUrl(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (widget.currentUrl != null && !widget.currentUrl.isEmpty() && !widget.currentUrl.equals(url)) {
            callback.onPageBack();
        }
        widget.currentUrl = url;
        eventHandler.onPageStarted(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        callback.preloadData(widget);
        eventHandler.onPageFinished(url);
    }
}
