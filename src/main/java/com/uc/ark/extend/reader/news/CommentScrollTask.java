package com.uc.ark.extend.reader.news;

import readerwindows.CommentWindow;

/** Scrolls a comment window's page down to its comments. */
public final class CommentScrollTask implements Runnable {
    private final CommentWindow window;

    public CommentScrollTask(CommentWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.getWebWidget().executeJavascript("javascript:window.scrollTo(0, document.body.scrollHeight);");
    }
}
