package com.uc.module.iflow.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import feedapi.FeedListController;
import pages.FullPageController;

/**
 * The pages of the video tab's pager: one per channel controller, each showing the controller's
 * list view, which is made on first show and kept for the controller. Pages start below the
 * listener's channel bar, except full pages.
 */
public class FeedPagerAdapter extends PagerAdapter {
    public List controllers = new ArrayList();
    public final HashMap<Object, View> pageViews = new HashMap<Object, View>();
    private FeedPagerAdapterListener listener;

    public FeedPagerAdapter(Context context) {
    }

    public void setListener(FeedPagerAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return controllers == null ? 0 : controllers.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        FeedListController controller = (FeedListController) controllers.get(position);
        View page = pageViews.get(controller);
        if (page == null) {
            controller.bindView(null);
            page = controller.getView();
            if (!(controller instanceof FullPageController) && listener != null) {
                page.setPadding(page.getPaddingLeft(), listener.getHeaderHeight(), page.getPaddingRight(), page.getPaddingBottom());
            }
            pageViews.put(controller, page);
        }
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return controller;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View page = pageViews.get(object);
        if (page != null) {
            container.removeView(page);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return pageViews.get(object) == view;
    }

    /** A page whose controller is gone is dropped; the others keep their place. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = controllers == null ? -1 : controllers.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    /** Forgets the pages; the controllers are destroyed by their owner. */
    public void destroy() {
        pageViews.clear();
        listener = null;
    }

    /** The owner of the pager, which tells where the pages start. */
    public interface FeedPagerAdapterListener {
        /** The height of the bar over the pages, which the pages start below. */
        int getHeaderHeight();
    }
}
