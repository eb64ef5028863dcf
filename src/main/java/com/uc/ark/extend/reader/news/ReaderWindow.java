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
    private ArticleCallback channelRequest;

    public ReaderWindow(Context context) {
        super(context);
    }

    public abstract CardJumpParams getJumpParams();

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
