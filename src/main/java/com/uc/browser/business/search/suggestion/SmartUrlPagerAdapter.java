package com.uc.browser.business.search.suggestion;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The pages of a {@link SmartUrlContentViewPager}: each page entry's view, under its title.
 */
public class SmartUrlPagerAdapter extends PagerAdapter {
    private final SmartUrlContentViewPager pager;

    public SmartUrlPagerAdapter(SmartUrlContentViewPager pager) {
        this.pager = pager;
    }

    private SmartUrlContentViewPager.PageEntry entry(int position) {
        return (SmartUrlContentViewPager.PageEntry) pager.pages.get(position);
    }

    @Override
    public int getCount() {
        return pager.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = entry(position).view;
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return entry(position).title;
    }
}
