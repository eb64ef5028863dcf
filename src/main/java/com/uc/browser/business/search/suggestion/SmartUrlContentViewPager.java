/*
 * Hosts the smart URL result pages. The constructor inflates one all-results page, wraps it in a
 * PageEntry, and shows the pages list in a SuggestionViewPager through SmartUrlPagerAdapter and
 * SmartUrlPageChangeListener. A tab strip with one tab per page is built only when there is more
 * than one page, so with the single page added here tabStrip stays null and setTabStripVisible
 * does nothing. Until scrollEnabled is set, the pager ignores scrollTo.
 */
package com.uc.browser.business.search.suggestion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mini.browser.R;

import java.util.ArrayList;

import smarturl.SearchPagerListener;

import theme.ColorResolver;

public class SmartUrlContentViewPager extends LinearLayout {
    private PagerListener listener;
    private SmartViewPagerTabStrip tabStrip;
    private SuggestionViewPager viewPager;
    /**
     * PageEntry objects in display order, indexed by the pager's current item.
     */
    public final ArrayList pages = new ArrayList();

    /**
     * Initialized after the LinearLayout constructor returns but before the constructor body
     * below. If it is null, the body builds nothing and viewPager stays null.
     */
    public final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
    public View allPageView;

    public final class PageEntry {
        public View view;
        public String title;
    }

    /**
     * Looks up the current page's entry. A current item outside pages throws
     * IndexOutOfBoundsException.
     */
    public final void onCurrentPageChanged() {
        ((PageEntry) this.pages.get(this.viewPager.getCurrentItem())).getClass();
    }

    /**
     * Reads the current entry the same way and returns false for every page.
     */
    public final boolean isCurrentPageLoaded() {
        int currentIndex = this.viewPager.getCurrentItem();
        ((PageEntry) this.pages.get(currentIndex)).getClass();
        return false;
    }

    public static PagerListener getListener(SmartUrlContentViewPager pager) {
        return pager.listener;
    }

    public final void setListener(SearchPagerListener listener) {
        this.listener = listener;
    }

    public static SuggestionViewPager getViewPager(SmartUrlContentViewPager pager) {
        return pager.viewPager;
    }

    public SmartUrlContentViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (this.inflater != null) {
            this.viewPager = new SuggestionViewPager(getContext());
            this.allPageView = this.inflater.inflate(R.layout.address_search_all, null);
            PageEntry entry = new PageEntry();
            entry.view = this.allPageView;
            entry.title = ColorResolver.getString(1415);
            this.pages.add(entry);
            this.viewPager.setAdapter(new SmartUrlPagerAdapter(this));
            this.viewPager.addOnPageChangeListener(new SmartUrlPageChangeListener(this));
            if (this.pages.size() > 1) {
                SmartViewPagerTabStrip newStrip = new SmartViewPagerTabStrip(getContext());
                newStrip.setOrientation(0);
                newStrip.setGravity(1);
                newStrip.tabViews = new ArrayList();
                this.tabStrip = newStrip;
                addView(this.tabStrip, new LinearLayout.LayoutParams(-1, -2));
                this.setTabStripVisible(false);
                // selectedIndex serves as a running counter here. With three pages the calls are
                // setTabSelected(0, true), (1, false) and (2, false); tabs after the first also
                // get a left margin, and selectedIndex ends at 3.
                for (int i = 0; i < this.pages.size(); i++) {
                    SmartViewPagerTabStrip tabStrip3 = this.tabStrip;
                    String str = ((PageEntry) this.pages.get(i)).title;
                    tabStrip3.getClass();
                    TextView textView = new TextView(tabStrip3.getContext());
                    textView.setTextSize(0, (float) ((int) ColorResolver.getDimension(R.dimen.address_search_suggestion_title)));
                    textView.setText(str);
                    int dimension = (int) ColorResolver.getDimension(R.dimen.smart_url_tab_padding_top);
                    int dimension2 = (int) ColorResolver.getDimension(R.dimen.smart_url_tab_padding_left_right);
                    textView.setPadding(dimension2, dimension, dimension2, 0);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    tabStrip3.tabViews.add(textView);
                    if (tabStrip3.selectedIndex == 0) {
                        tabStrip3.setTabSelected(0, true);
                    } else {
                        tabStrip3.setTabSelected(tabStrip3.selectedIndex, false);
                        layoutParams.leftMargin = (int) ColorResolver.getDimension(R.dimen.smart_url_tab_margin_left);
                    }
                    tabStrip3.addView(textView, layoutParams);
                    textView.setOnClickListener(new TabClickListener(tabStrip3, str));
                    tabStrip3.selectedIndex++;
                }
                this.tabStrip.setListener(new TabSelectListener(this));
            }
            // Added last, with MATCH_PARENT in both directions.
            addView(this.viewPager, new LinearLayout.LayoutParams(-1, -1));
        }
    }

    public static SmartViewPagerTabStrip getTabStrip(SmartUrlContentViewPager pager) {
        return pager.tabStrip;
    }

    /**
     * Shows the strip only when asked to and when there are at least two pages. Showing it also
     * turns on pager scrolling, which hiding the strip does not turn back off.
     */
    public final void setTabStripVisible(boolean z) {
        if (this.tabStrip != null) {
            if (!z || this.pages.size() <= 1) {
                this.tabStrip.setVisibility(8);
            } else {
                this.tabStrip.setVisibility(0);
                this.viewPager.scrollEnabled = true;
            }
        }
    }

    public interface PagerListener {
    }

    /**
     * A ViewPager that drops scrollTo calls while scrollEnabled is false, which is the default.
     */
    public final class SuggestionViewPager extends ViewPager {
        public boolean scrollEnabled;

        public SuggestionViewPager(Context context) {
            super(context);
        }

        @Override
        public final void scrollTo(int i, int i2) {
            if (this.scrollEnabled) {
                super.scrollTo(i, i2);
            }
        }
    }
}
