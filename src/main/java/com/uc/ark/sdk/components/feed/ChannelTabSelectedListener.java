package com.uc.ark.sdk.components.feed;

import com.uc.ark.base.ui.widget.TabLayout;
import com.uc.ark.base.ui.widget.TouchInterceptViewPager;

/**
 * Turns the pager to the page of the tab the user picks; picking the shown tab again refreshes
 * its channel.
 */
public class ChannelTabSelectedListener implements TabLayout.OnTabSelectedListener {
    private final FeedPagerController controller;
    private final TouchInterceptViewPager viewPager;

    public ChannelTabSelectedListener(FeedPagerController controller, TouchInterceptViewPager viewPager) {
        this.controller = controller;
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (viewPager.getCurrentItem() != tab.position) {
            viewPager.setCurrentItem(tab.position, true);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        controller.refreshCurrent();
    }
}
