package com.uc.browser.business.search.suggestion;

import androidx.viewpager.widget.ViewPager;

/**
 * Marks the tab of the page that the suggestion pager turns to.
 */
public class SmartUrlPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final SmartUrlContentViewPager pager;

    public SmartUrlPageChangeListener(SmartUrlContentViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int position) {
        SmartViewPagerTabStrip strip = SmartUrlContentViewPager.getTabStrip(pager);
        if (strip != null) {
            for (int i = 0; i < strip.tabViews.size(); i++) {
                strip.setTabSelected(i, i == position);
            }
        }
        pager.onCurrentPageChanged();
    }
}
