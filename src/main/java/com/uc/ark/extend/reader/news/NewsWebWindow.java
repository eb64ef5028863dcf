package com.uc.ark.extend.reader.news;

import android.content.Context;

import windowstack.ContentWindow;

/**
 * A web page opened from the feed.
 */
public class NewsWebWindow extends ContentWindow {
    public NewsWebWindow(Context context) {
        super(context);
    }
}
