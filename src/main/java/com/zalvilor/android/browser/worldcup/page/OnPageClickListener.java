package com.zalvilor.android.browser.worldcup.page;

import android.view.View;

/**
 * Told which carousel page was tapped, with the item it shows.
 */
public interface OnPageClickListener<T> {
    void onPageClick(View view, T item);
}
