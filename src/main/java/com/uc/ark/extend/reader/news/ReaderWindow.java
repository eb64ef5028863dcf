package com.uc.ark.extend.reader.news;

import android.content.Context;

import com.uc.ark.extend.web.WebWidget;

import card.CardJumpParams;
import entry.ContentEntry;
import model.ArticleCallback;
import windowstack.ContentWindow;

/**
 * A window of the reader; it shows the item its card opened, with that card's jump params, in its
 * web widget. It knows the entry it was opened for, its type and the address it shows, and the
 * channel to show when it is left (openChannel).
 */
public abstract class ReaderWindow extends ContentWindow {
    public ContentEntry contentEntry;
    public WebWidget webWidget;
    public int windowType;
    public String currentUrl;
    /** How the window was opened (the request's openType). */
    public int openFrom;
    /** Takes the window's own events (such as 169, back). */
    public gj.UiEventHandler eventSink;
    /** The window's menu button and toolbar page, when its host gave them. */
    public popup.MenuButton menuButton;
    public popup.PageComponent pageComponent;
    /** What the window knows of each address it showed, by the address. */
    public final java.util.Map<String, java.util.Map<String, Object>> pageInfos = new java.util.HashMap<>();
    private ArticleCallback channelRequest;

    public ReaderWindow(Context context) {
        super(context);
    }

    public abstract CardJumpParams getJumpParams();

    /** Frees the window's web widget once the window is closed. */
    public void destroy() {
        if (webWidget != null) {
            webWidget.destroy();
        }
    }

    public WebWidget getWebWidget() {
        return webWidget;
    }

    /** Runs task on the window's thread once the window is laid out. */
    public void addTask(Runnable task) {
        post(task);
    }

    public void openChannel(ArticleCallback request) {
        channelRequest = request;
    }

    /** The channel that openChannel asked for, or null. */
    public ArticleCallback getChannelRequest() {
        return channelRequest;
    }
}
