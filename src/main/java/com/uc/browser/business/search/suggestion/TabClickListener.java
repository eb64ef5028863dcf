package com.uc.browser.business.search.suggestion;

import android.view.View;

/**
 * A tap on one tab of the strip: tells the strip's listener the tab's label.
 */
public class TabClickListener implements View.OnClickListener {
    private final SmartViewPagerTabStrip strip;
    private final String title;

    public TabClickListener(SmartViewPagerTabStrip strip, String title) {
        this.strip = strip;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        SmartViewPagerTabStrip.TabListener listener = SmartViewPagerTabStrip.getListener(strip);
        if (listener instanceof ViewPagerTabListener) {
            ((ViewPagerTabListener) listener).onTabClick(title);
        }
    }
}
