package webclient;

import com.uc.ark.extend.web.WebWidget;
import com.uc.framework.ActivityEx;

import client.BrowserUCClient;

/** The web core's client of a reader window: hears that its page laid out its first screen. */
public class ReaderPageListener extends BrowserUCClient {
    private final WebWidget widget;
    private final ReaderEventAdapter adapter;
    private final ExtensionHolder extensionHolder;

    public ReaderPageListener(ActivityEx activity, WebWidget widget, ReaderEventAdapter adapter, ExtensionHolder extensionHolder) {
        this.widget = widget;
        this.adapter = adapter;
        this.extensionHolder = extensionHolder;
    }

    public void onFirstLayoutFinished(boolean firstScreen, String url) {
        widget.hideLoading();
        adapter.onFirstLayoutFinished();
        if (extensionHolder != null) {
            extensionHolder.onFirstLayoutFinished(url);
        }
    }
}
