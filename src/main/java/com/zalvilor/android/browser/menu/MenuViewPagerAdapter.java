package com.zalvilor.android.browser.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * The menu's pages of items. The pages are laid out in the menu's layout; they leave it when the
 * adapter takes them, and each goes into the pager when it is shown.
 */
public class MenuViewPagerAdapter extends PagerAdapter {

    private final List<LinearLayout> pages;

    public MenuViewPagerAdapter(Context context, List<LinearLayout> pages) {
        this.pages = pages;
        // Out of the menu's layout now: moving them during the pager's measuring would leave the
        // menu measuring a child it no longer holds.
        for (LinearLayout page : pages) {
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout page = pages.get(position);
        page.setVisibility(View.VISIBLE);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
