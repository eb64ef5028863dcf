package com.uc.ark.extend.reader.news;

import android.content.Context;

import windowstack.ContentWindow;

/**
 * The reader window of a feed article.
 */
public class NewsReaderWindow extends ContentWindow {
    public NewsReaderWindow(Context context) {
        super(context);
    }
}
