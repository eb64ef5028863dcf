package com.uc.browser.business.search.suggestion;

/**
 * Turns the suggestion pager to the page whose tab is tapped.
 */
public class TabSelectListener implements ViewPagerTabListener {
    private final SmartUrlContentViewPager pager;

    public TabSelectListener(SmartUrlContentViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onTabClick(String title) {
        for (int i = 0; i < pager.pages.size(); i++) {
            if (((SmartUrlContentViewPager.PageEntry) pager.pages.get(i)).title.equals(title)) {
                SmartUrlContentViewPager.getViewPager(pager).setCurrentItem(i);
                return;
            }
        }
    }
}
