package webclient;

import com.uc.ark.extend.reader.news.ImageSourceHelper;
import com.uc.ark.extend.web.WebWidget;

import gj.UiEventHandler;
import tj.ContentKeys;
import toolbar.LinkHandler;
import wj.EventParams;

/**
 * What a reader window does as its page loads: shows the loading view until the page finished,
 * tells the host (event 52, with the address) and lets the host's link handler take links.
 */
public final class WebEventHandler {
    private final WebWidget widget;
    private final ImageSourceHelper imageSourceHelper;
    private final UiEventHandler eventHandler;
    private final LinkHandler linkHandler;

    public WebEventHandler(WebWidget widget, ImageSourceHelper imageSourceHelper, UiEventHandler eventHandler, LinkHandler linkHandler) {
        this.widget = widget;
        this.imageSourceHelper = imageSourceHelper;
        this.eventHandler = eventHandler;
        this.linkHandler = linkHandler;
    }

    public void onPageStarted(String url) {
        imageSourceHelper.imageUrl = null;
        widget.showLoading();
        EventParams params = EventParams.obtain();
        params.put(ContentKeys.URL, url);
        eventHandler.handleEvent(52, params, null);
        params.recycle();
    }

    public void onPageFinished(String url) {
        widget.hideLoading();
    }

    public boolean overrideUrl(String url) {
        return linkHandler != null && linkHandler.handleLink(url);
    }
}
