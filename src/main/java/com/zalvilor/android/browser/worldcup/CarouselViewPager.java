package com.zalvilor.android.browser.worldcup;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The carousel's pager. It takes its margin and offscreen limit from CarouselConfig and records
 * its id there, so the adapter can find page fragments by their pager tags.
 */
public class CarouselViewPager extends ViewPager {

    public CarouselViewPager(Context context) {
        this(context, null);
    }

    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        CarouselConfig config = CarouselConfig.getInstance();
        setPageMargin(config.pageMargin);
        if (config.pageLimit > 0) {
            setOffscreenPageLimit(config.pageLimit);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        CarouselConfig.getInstance().pagerId = getId();
    }
}
