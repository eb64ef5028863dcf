/*
 * Tab bar that centers its tab titles as one group, with a cursor under them that follows the
 * pager scroll and a full-width divider under the cursor. init narrows the tabs row to wrap its
 * titles and centers it horizontally, then adds the divider below the cursor's id. addCursorView
 * places the cursor below the sibling with the id it names and centers it. onMeasure sets the
 * cursor's width to the tabs row width. onTabChanged and the first onSizeChanged pass a scroll
 * offset to updateCursor, and mCursorInitialized makes only the first size change force offset 0.
 */
package com.uc.framework.ui.widget;

import viewid.ViewIds;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mini.browser.R;

import starter.ActivityStarter;

import tab.TabCursorView;

import theme.ColorResolver;

public class CenterBarTabWidget extends TabWidget implements View.OnClickListener {
    /**
     * Full-width divider that init adds below the cursor. It is null until init runs, which is why
     * applyColors checks it.
     */
    public View cursorView;
    /**
     * Horizontal gap between titles in pixels. Each tab gets half of it as left padding and half
     * as right padding.
     */
    public int tabSpacing;
    /**
     * Set by the first tab change or the first size change. After that, resizes no longer reset
     * the cursor to offset 0.
     */
    public boolean mCursorInitialized = false;

    public CenterBarTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // com.uc.framework.ui.widget.TabWidget
    public final void onThemeChanged() {
        super.onThemeChanged();
        applyColors();
    }

    public final void applyColors() {
        setTabTextColor(0, ColorResolver.getColor("default_gray25"));
        setTabTextColor(1, ColorResolver.getColor("default_gray"));
        setCursorColor(ColorResolver.getColor("inter_tab_cursor_color"));
        if (cursorView != null) {
            cursorView.setBackgroundColor(ColorResolver.getColor("default_gray10"));
        }
    }

    @Override // com.uc.framework.ui.widget.TabWidget
    public final void addCursorView() {
        mCursor = new TabCursorView(getContext());
        mCursor.setId(150863873);
        // The width starts as WRAP_CONTENT (-2) and onMeasure replaces it with the tabs row width.
        // Rule 3 is BELOW and rule 13 is CENTER_IN_PARENT.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, mCursorHeight);
        lp.addRule(3, 150863872);
        lp.addRule(13);
        mContainer.addView(mCursor, lp);
    }

    @Override // com.uc.framework.ui.widget.TabWidget
    public final LinearLayout.LayoutParams createTabLayoutParams(View tabView) {
        // For example, a spacing of 24px gives 12px on each side, so two neighbouring titles end
        // up 24px apart.
        int halfSpacing = tabSpacing / 2;
        tabView.setPadding(halfSpacing, 0, halfSpacing, 0);
        if (tabView instanceof TextView) {
            TextView tv = (TextView) tabView;
            tv.setMaxLines(2);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setMaxWidth((int) getResources().getDimension(R.dimen.tabbar_title_max_width));
        }
        // Each tab wraps its width (-2) and matches the parent height (-1).
        return new LinearLayout.LayoutParams(-2, -1);
    }

    @Override // com.uc.framework.ui.widget.TabWidget
    public final void onTabChanged(int scrollX) {
        mCursorInitialized = true;
        updateCursor(scrollX);
    }

    /**
     * Finds the page that the scroll offset falls in and the page after it, then gives both title
     * views to the cursor. For example, a page width of 1080 and scrollX of 1620 give tab 1 and
     * next tab 2. The next tab is clamped to the last page index. A zero page width, as before
     * measuring, maps to tab 0 and avoids dividing by zero. This needs mCursor to exist already.
     */
    public final void updateCursor(int scrollX) {
        if (mTabsLayout != null && mPager != null) {
            int pageWidth = mPager.getMeasuredWidth();
            int currentTab = pageWidth != 0 ? scrollX / pageWidth : 0;
            int nextTab = Math.min(currentTab + 1, mPager.getChildCount() - 1);
            View current = mTabsLayout.getChildAt(currentTab);
            View next = mTabsLayout.getChildAt(nextTab);
            mCursor.updatePosition(scrollX, pageWidth, current, next);
        }
    }

    @Override // com.uc.framework.ui.widget.TabWidget
    public final void init(Context context) {
        super.init(context);
        Resources resources = getResources();
        tabSpacing = (int) resources.getDimension(R.dimen.tabbar_title_horizontal_spacing);
        ((RelativeLayout.LayoutParams) mTabsLayout.getLayoutParams()).width = -2;
        mPager.pageMode = 1;
        setTabTextSize((int) resources.getDimension(R.dimen.tabbar_textsize));
        setCursorHeight((int) resources.getDimension(R.dimen.tabbar_cursor_height));
        setTabBackground(null);
        setCursorDrawable(null);
        mCenterCursor = true;
        ((RelativeLayout.LayoutParams) mTabsLayout.getLayoutParams()).addRule(14);
        cursorView = new View(getContext());
        int starterState = ActivityStarter.state;
        cursorView.setId(ViewIds.generate());
        // The divider spans the full width (-1), takes its height from clipboard_divider_height,
        // and sits below the cursor's id.
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(-1, (int) ColorResolver.getDimension(R.dimen.clipboard_divider_height));
        ll.addRule(3, 150863873);
        mContainer.addView(cursorView, ll);
        // Colors are applied here because cursorView exists only from this point on.
        applyColors();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mTabsLayout, widthMeasureSpec, heightMeasureSpec);
        // The second measure, with unspecified (0) specs, gives the row's natural width. The
        // cursor takes exactly that width, so it spans only the centered titles and not the whole
        // widget.
        mTabsLayout.measure(0, 0);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCursor.getLayoutParams();
        lp.width = mTabsLayout.getMeasuredWidth();
        mCursor.setLayoutParams(lp);
        mCursor.requestLayout();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout puts the cursor at offset 0 once. A tab change sets the same flag, so
        // later resizes leave the cursor where the scroll put it.
        if (!mCursorInitialized) {
            mCursorInitialized = true;
            updateCursor(0);
        }
    }
}
