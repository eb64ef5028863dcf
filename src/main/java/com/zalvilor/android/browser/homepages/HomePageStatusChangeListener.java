package com.zalvilor.android.browser.homepages;

import com.zalvilor.android.browser.ViewPageController;

/**
 * Told when the home page moved to another of its pages.
 */
public interface HomePageStatusChangeListener {

    void b(ViewPageController.HomeViewPage selectedPage);
}
