package com.uc.ark.extend.reader.news.webpage;

import com.uc.ark.extend.reader.news.ReaderController;

/** The web pages of the reader's windows: kept by the reader controller that shows them. */
public final class WebPageManager {
    private final ReaderController controller;

    public WebPageManager(ReaderController controller) {
        this.controller = controller;
    }
}
