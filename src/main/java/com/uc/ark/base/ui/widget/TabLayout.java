package com.uc.ark.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.uc.ark.sdk.components.card.model.Channel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tab.ChannelTabView;

/**
 * The strip of channel tabs over the feed pager: one channel title per tab in a row that scrolls
 * sideways (mode 0) or shares the width (mode 1), with an indicator line under the selected tab
 * that follows the pager while it scrolls.
 */
public class TabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    public final ArrayList<Tab> tabs = new ArrayList<Tab>();
    public final ArrayList<OnTabSelectedListener> selectedListeners = new ArrayList<OnTabSelectedListener>();
    public int tabMode = MODE_FIXED;
    public int tabMinWidth;
    private final LinearLayout strip;
    private final Paint indicatorPaint = new Paint();
    private int indicatorHeight;
    private Tab selectedTab;
    private int indicatorPosition = -1;
    private float indicatorOffset;

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /** Lays the tabs out again for the current tabMode. */
    public void applyTabMode() {
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setLayoutParams(tabParams(strip.getChildAt(i)));
        }
        requestLayout();
    }

    private LinearLayout.LayoutParams tabParams(View view) {
        ViewGroup.LayoutParams own = view.getLayoutParams();
        if (tabMode == MODE_FIXED) {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        }
        if (own instanceof LinearLayout.LayoutParams && ((LinearLayout.LayoutParams) own).weight > 0f) {
            View content = view instanceof ViewGroup ? ((ViewGroup) view).getChildAt(0) : null;
            own = content != null ? content.getLayoutParams() : null;
        }
        int width = own != null ? own.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        return new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public Tab newTab(ChannelTabView customView) {
        Tab tab = new Tab(this);
        tab.customView = customView;
        tab.updateView();
        return tab;
    }

    /** Inserts the tab at position; the first tab added is selected. */
    public void addTab(Tab tab, int position) {
        tab.position = position;
        tabs.add(position, tab);
        for (int i = position + 1; i < tabs.size(); i++) {
            tabs.get(i).position = i;
        }
        tab.view.setMinimumWidth(tabMinWidth);
        strip.addView(tab.view, position, tabParams(tab.view));
        if (selectedTab == null) {
            selectTab(tab, true);
        }
    }

    public void removeAllTabs() {
        strip.removeAllViews();
        tabs.clear();
        selectedTab = null;
        indicatorPosition = -1;
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : -1;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    /**
     * Selects the tab and tells the listeners (reselected when it is already the selected one);
     * with updateIndicator the indicator jumps to it at once.
     */
    public void selectTab(Tab tab, boolean updateIndicator) {
        Tab current = selectedTab;
        if (current == tab) {
            if (current != null) {
                for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                    selectedListeners.get(i).onTabReselected(tab);
                }
            }
            return;
        }
        if (updateIndicator && tab != null) {
            setScrollPosition(tab.position, 0f, true, true);
        }
        if (current != null) {
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabUnselected(current);
            }
        }
        selectedTab = tab;
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setSelected(tab != null && i == tab.position);
        }
        if (tab != null) {
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabSelected(tab);
            }
        }
    }

    /**
     * Puts the indicator between tab position and the next one by offset (0 to 1), and scrolls
     * the strip to keep it in sight. With updateSelectedText the nearer tab shows as selected.
     */
    public void setScrollPosition(int position, float offset, boolean updateSelectedText, boolean updateIndicator) {
        int rounded = Math.round(position + offset);
        if (rounded < 0 || rounded >= strip.getChildCount()) {
            return;
        }
        if (updateIndicator) {
            indicatorPosition = position;
            indicatorOffset = offset;
            invalidate();
        }
        View child = strip.getChildAt(position);
        if (child != null) {
            smoothScrollTo(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0);
        }
        if (updateSelectedText) {
            for (int i = 0; i < strip.getChildCount(); i++) {
                strip.getChildAt(i).setSelected(i == rounded);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View child = strip.getChildAt(indicatorPosition);
        if (child == null || indicatorHeight <= 0) {
            return;
        }
        float left = child.getLeft();
        float right = child.getRight();
        View next = strip.getChildAt(indicatorPosition + 1);
        if (indicatorOffset > 0f && next != null) {
            left += (next.getLeft() - left) * indicatorOffset;
            right += (next.getRight() - right) * indicatorOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    /** One tab: its channel title view, the channel and any tag the owner keeps with it. */
    public static class Tab {
        public ChannelTabView customView;
        public Object tag;
        public Channel channel;
        public int position = -1;
        final TabLayout parent;
        final LinearLayout view;

        Tab(TabLayout parent) {
            this.parent = parent;
            view = new LinearLayout(parent.getContext());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        /** Shows customView as the tab's content. */
        public void updateView() {
            view.removeAllViews();
            if (customView != null) {
                if (customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                ViewGroup.LayoutParams params = customView.getLayoutParams();
                view.addView(customView, params != null ? params
                        : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (params != null) {
                    view.setLayoutParams(new ViewGroup.LayoutParams(params.width, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        }

        public void select() {
            parent.selectTab(this, true);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * Keeps the tabs in step with a pager: the indicator follows its scrolling and the tab of the
     * page that settles is selected.
     */
    public static class PageChangeListener implements ViewPager.OnPageChangeListener {
        private final WeakReference<TabLayout> tabLayoutRef;
        private int scrollState;

        public PageChangeListener(TabLayout tabLayout) {
            tabLayoutRef = new WeakReference<TabLayout>(tabLayout);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            TabLayout tabLayout = tabLayoutRef.get();
            if (tabLayout != null) {
                tabLayout.setScrollPosition(position, positionOffset, scrollState != ViewPager.SCROLL_STATE_SETTLING, true);
            }
        }

        @Override
        public void onPageSelected(int position) {
            TabLayout tabLayout = tabLayoutRef.get();
            if (tabLayout != null && tabLayout.getSelectedTabPosition() != position) {
                tabLayout.selectTab(tabLayout.getTabAt(position), scrollState == ViewPager.SCROLL_STATE_IDLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }
    }
}
