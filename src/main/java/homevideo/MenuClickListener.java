package homevideo;

import android.view.View;

import com.uc.module.iflow.video.HomeVideoFeedController;

import collection.ListUtils;
import pages.MenuPageController;

/**
 * The video tab's menu button: opens the menu of the page on screen.
 */
public final class MenuClickListener implements View.OnClickListener {
    private final HomeVideoFeedController controller;

    public MenuClickListener(HomeVideoFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (ListUtils.isEmpty(controller.pages)) {
            return;
        }
        Object page = controller.pages.get(HomeVideoFeedController.getViewPager(controller).getCurrentItem());
        if (page instanceof MenuPageController) {
            ((MenuPageController) page).onMenuClick();
        }
    }
}
