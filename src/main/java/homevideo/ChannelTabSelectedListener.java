package homevideo;

import com.uc.ark.base.ui.widget.TabLayout;
import com.uc.ark.base.ui.widget.TouchInterceptViewPager;
import com.uc.module.iflow.video.HomeVideoFeedController;

/**
 * A click on a channel tab of the video tab: the pager turns to that channel's page and the
 * click is counted. A tab that is selected because the pager moved is no click.
 */
public final class ChannelTabSelectedListener implements TabLayout.OnTabSelectedListener {
    private final HomeVideoFeedController controller;
    private final TouchInterceptViewPager viewPager;

    public ChannelTabSelectedListener(HomeVideoFeedController controller, TouchInterceptViewPager viewPager) {
        this.controller = controller;
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.position < 0 || tab.position == viewPager.getCurrentItem()) {
            return;
        }
        viewPager.setCurrentItem(tab.position, true);
        if (tab.channel != null) {
            HomeVideoFeedController.statChannelClick(controller, tab.channel);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
