/*
 * Shows three InfoPager tabs, for most visited sites, bookmarks and history, in a ViewPager driven
 * by a tab strip. The constructor builds the child pagers in initPages, wraps them in
 * ViewPagerAdapter, binds the adapter to the pager and binds the pager to the strip. initPages
 * dereferences viewPager and tabStrip, so createView must already have run when it is called.
 * Search callbacks and index updates are passed down to every child, and the adapter hands each
 * child's own view to the ViewPager.
 */
package com.zalvilor.android.browser.view;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilor.android.browser.BasePager;
import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class BrowserInfoPage extends BasePager {


    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    private List<BasePager> pages;

    /**
     * Tab positions. Each InfoPager gets one of these constants, and the adapter's title and icon
     * arrays list their entries in this same order, so index 1 always holds the bookmark title and
     * icons.
     */
    public final static int TAB_MOST_VISITED = 0;
    public final static int TAB_BOOKMARKS = 1;
    public final static int TAB_HISTORY = 2;

    public BrowserInfoPage(Context context) {
        super(context);
        initPages();
    }


    @Override
    public void updatePageIndexes(int i) {
        // The argument is ignored. Each child receives its own position in pages instead, so the
        // second InfoPager gets 1.
        for (int j = 0; j < pages.size(); j++) {
            pages.get(j).updatePageIndexes(j);
        }
    }

    @Override
    public View createView() {
        view = View.inflate(context, R.layout.browser_info_page, null);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.indicator);
        return view;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void initPages() {
        // The list is recreated on every call, so the adapter built below always wraps a fresh
        // list of exactly three pagers.
        pages = new ArrayList<>();
        pages.add(new InfoPager(context, BrowserInfoPage.TAB_MOST_VISITED));
        pages.add(new InfoPager(context, BrowserInfoPage.TAB_BOOKMARKS));
        pages.add(new InfoPager(context, BrowserInfoPage.TAB_HISTORY));
        adapter = new ViewPagerAdapter(context, pages);
        viewPager.setAdapter(adapter);
        // The strip is given the pager only after the pager has an adapter. That adapter
        // implements IconTabProvider, which supplies the icons for each tab.
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(pageChangeListener);


    }

    @Override
    public void onSearchUrl(UrlSearchView.OnSearchUrl onSearchUrl) {
        // The null and size checks let this run before initPages has filled the list. With no
        // pages, nothing is forwarded.
        if(pages != null && pages.size() != 0){
            for (int i=0; i<pages.size(); i++){
                pages.get(i).onSearchUrl(onSearchUrl);
            }
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * Pages are the child pagers' views. The titles, tabIcons and selectedTabIcons arrays run in
     * parallel, with three entries each, indexed by page position. getCount follows pages.size(),
     * so it must not exceed three, or the title and icon lookups go out of bounds.
     */
    class ViewPagerAdapter extends PagerAdapter implements PagerSlidingTabStrip.IconTabProvider {
        private Context context;
        private List<BasePager> pages;
        String[] titles;
        int[] tabIcons;
        int[] selectedTabIcons;

        public ViewPagerAdapter(Context context, List<BasePager> pages) {
            this.pages = pages;
            this.context = context;
            titles = new String[]{this.context.getResources().getString(R.string.most_visited),
                    this.context.getResources().getString(R.string.bookmark_list),
                    this.context.getResources().getString(R.string.history)};
            tabIcons = new int[]{R.drawable.ic_broswer_tab_history_most_visited,
                    R.drawable.ic_browser_tab_bookmark,
                    R.drawable.ic_browser_tab_history};
            selectedTabIcons = new int[]{
                    R.drawable.ic_browser_tab_history_most_visited_selected,
                    R.drawable.ic_browser_tab_bookmark_selected,
                    R.drawable.ic_browser_tab_history_selected
            };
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
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page's view itself is the key object returned to the ViewPager. That is why
            // isViewFromObject compares by identity and why destroyItem can cast the key back to a
            // View.
            container.addView(pages.get(position).getView());
            return pages.get(position).getView();

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Number of upcoming getItemPosition calls that should still report a page as gone.
         */
        private int pendingRefreshCount = 0;

        @Override
        public int getItemPosition(Object object) {
            // after notifyDataSetChanged every page is reported as changed once, so it gets recreated
            if (pendingRefreshCount > 0) {
                pendingRefreshCount--;
                return PagerAdapter.POSITION_NONE;
            } else {
                // Once the counter is used up, this falls back to PagerAdapter's default answer,
                // which treats the page as unchanged.
                return super.getItemPosition(object);
            }

        }

        @Override
        public void notifyDataSetChanged() {
            // With three pages the counter becomes 3, so the next three getItemPosition calls
            // return POSITION_NONE and the fourth call goes to the default.
            pendingRefreshCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getTabIconResId(int index) {
            // Unselected and selected icons come from separate arrays at the same index, so tab 2
            // uses the history pair.
            return tabIcons[index];
        }

        @Override
        public int getSelectedTabIconResId(int index) {
            return selectedTabIcons[index];
        }
    }
}
