package feedpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import feedapi.FeedListController;

/**
 * The pages of a feed pager: the list of each channel's controller, at the tab's index. A page's
 * list view is made when the page is first shown.
 */
public class FeedPagerAdapter extends PagerAdapter {
    public List controllers = new ArrayList();

    /** The pages' views come from their controllers, so the context is not kept. */
    public FeedPagerAdapter(Context context) {
    }

    @Override
    public int getCount() {
        return controllers.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FeedListController controller = (FeedListController) controllers.get(position);
        if (controller.getView() == null) {
            controller.bindView(null);
        }
        View view = controller.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return controller;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = ((FeedListController) object).getView();
        if (view != null) {
            container.removeView(view);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((FeedListController) object).getView() == view;
    }

    /** Pages of controllers no longer in the list are dropped when the list changes. */
    @Override
    public int getItemPosition(Object object) {
        int index = controllers.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    public void release() {
        controllers = new ArrayList();
        notifyDataSetChanged();
    }
}
