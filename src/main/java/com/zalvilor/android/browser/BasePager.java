package com.zalvilor.android.browser;

import android.content.Context;
import android.view.View;

import com.zalvilor.android.browser.view.UrlSearchView;

/**
 * A page of the browsing records. The constructor builds the page's view through createView, so
 * a subclass's views exist before its own constructor goes on. A page that holds pages of its own
 * builds them in initPages and hands them the listener and their positions.
 */
public abstract class BasePager {

    protected final Context context;
    protected View view;
    /** The page's position among its parent's pages. */
    protected int pageIndex;
    protected int pageType;

    public BasePager(Context context) {
        this.context = context;
        view = createView();
    }

    public abstract View createView();

    public abstract void onDestroy();

    public View getView() {
        return view;
    }

    /** Builds the pages this page holds; a page without sub-pages holds none. */
    public void initPages() {
    }

    public void updatePageIndexes(int index) {
        pageIndex = index;
    }

    /** Rows tapped on the page open through the listener. */
    public void onSearchUrl(UrlSearchView.OnSearchUrl onSearchUrl) {
        setOnSearchUrl(onSearchUrl);
    }

    /** A page whose rows open addresses keeps the listener; others have no rows to open. */
    public void setOnSearchUrl(UrlSearchView.OnSearchUrl onSearchUrl) {
    }

    /** Reads the page's rows again; a page without rows has nothing to read. */
    public void refresh() {
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
        refresh();
    }
}
