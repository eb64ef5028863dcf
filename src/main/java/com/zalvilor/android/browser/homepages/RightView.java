package com.zalvilor.android.browser.homepages;

import android.content.Context;
import android.widget.FrameLayout;

import com.zalvilor.android.browser.view.InfoPager;

/**
 * The home page's right page: the bookmarks.
 */
public class RightView extends FrameLayout {

    private final InfoPager bookmarks;

    public RightView(Context context) {
        super(context);
        bookmarks = new InfoPager(context, InfoPager.HistoryQuery.BOOKMARK);
        addView(bookmarks.getView());
    }

    public void refresh() {
        bookmarks.refresh();
    }

    public void setPaddingTop(int top) {
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }
}
