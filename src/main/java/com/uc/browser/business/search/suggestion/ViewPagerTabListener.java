package com.uc.browser.business.search.suggestion;

/**
 * Hears which tab of a {@link SmartViewPagerTabStrip} is tapped, by its label.
 */
public interface ViewPagerTabListener extends SmartViewPagerTabStrip.TabListener {
    void onTabClick(String title);
}
