package com.zalvilor.android.browser.homepages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.ViewPageController;
import com.zalvilor.android.browser.view.InfoPager;
import com.zalvilor.android.browser.view.UrlSearchView;

/**
 * The home page's content page: the most visited sites under the header, which the view scrolls
 * up over. Its top padding keeps the header's room; scrolled past it, the header is collapsed.
 */
public class MainScrollView extends ScrollView {

    /** Told of every scroll, with the new offset. */
    public interface ScrollListener {
        void b(int scrollY);
    }

    /** Also told when the view scrolls onto the content (true) or back under the header. */
    public interface ScrollerChangeListener extends ScrollListener {
        void c(boolean collapsed);
    }

    private ScrollerChangeListener scrollerListener;
    private HomePageStatusChangeListener homePageListener;
    private InfoPager mostVisited;
    private boolean clickLocked;
    private boolean collapsed;

    public MainScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mostVisited = new InfoPager(getContext(), InfoPager.HistoryQuery.ALL);
        ((ViewGroup) findViewById(R.id.scroll_content)).addView(mostVisited.getView());
    }

    public void setScrollerChangeListener(ScrollerChangeListener listener) {
        scrollerListener = listener;
    }

    public void setHomePageChangeListener(HomePageStatusChangeListener listener) {
        homePageListener = listener;
    }

    public void setSearchListener(UrlSearchView.OnSearchUrl listener) {
        mostVisited.setOnSearchUrl(listener);
    }

    public void setPaddingTop(int top) {
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }

    /** While the header moves, the view takes no touches. */
    public void setOnClick(boolean locked) {
        clickLocked = locked;
    }

    public void refresh() {
        mostVisited.refresh();
    }

    public void scrollToTop() {
        smoothScrollTo(0, 0);
    }

    public void setNightMode(boolean nightMode) {
        setBackgroundColor(getResources().getColor(nightMode ? R.color.home_night_background : R.color.white));
    }

    /** Scrolls onto the content (up) or back to the header, and says which page shows now. */
    public void setScrollViewUp(boolean up) {
        smoothScrollTo(0, up ? getPaddingTop() : 0);
        if (homePageListener != null) {
            homePageListener.b(up ? ViewPageController.HomeViewPage.VIEW_CONTENT
                    : ViewPageController.HomeViewPage.VIEW_NORMAL);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollerListener != null) {
            scrollerListener.b(t);
            boolean nowCollapsed = getPaddingTop() > 0 && t >= getPaddingTop();
            if (nowCollapsed != collapsed) {
                collapsed = nowCollapsed;
                scrollerListener.c(collapsed);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !clickLocked && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !clickLocked && super.onTouchEvent(event);
    }
}
