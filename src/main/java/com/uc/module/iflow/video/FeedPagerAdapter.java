package com.uc.module.iflow.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import feedapi.FeedListController;
import pages.FullPageController;

/**
 * The pages of the video tab's pager, as a feed pager's: one per channel controller. It keeps
 * each controller's page view, so that the video tab can move them below its channel bar; pages
 * start below the listener's bar, except full pages.
 */
public class FeedPagerAdapter extends feedpager.FeedPagerAdapter {
    public final HashMap<Object, View> pageViews = new HashMap<Object, View>();
    private FeedPagerAdapterListener listener;

    public FeedPagerAdapter(Context context) {
        super(context);
    }

    public void setListener(FeedPagerAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object controller = super.instantiateItem(container, position);
        if (!pageViews.containsKey(controller)) {
            View page = ((FeedListController) controller).getView();
            if (!(controller instanceof FullPageController) && listener != null) {
                page.setPadding(page.getPaddingLeft(), listener.getHeaderHeight(), page.getPaddingRight(), page.getPaddingBottom());
            }
            pageViews.put(controller, page);
        }
        return controller;
    }

    /** Forgets the pages; the controllers are destroyed by their owner. */
    public void destroy() {
        pageViews.clear();
        listener = null;
        release();
    }

    /** The owner of the pager, which tells where the pages start. */
    public interface FeedPagerAdapterListener {
        /** The height of the bar over the pages, which the pages start below. */
        int getHeaderHeight();
    }
}
