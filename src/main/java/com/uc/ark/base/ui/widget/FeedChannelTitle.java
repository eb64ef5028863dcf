/*
 * Lays out the feed's channel header, with an optional ChannelEditWidget pinned to the right and a
 * TabLayout filling the space to its left. The attribute constructor sets editWidgetEnabled and
 * channelKey before calling initViews, because initViews reads both. bindChannels rebuilds the
 * tabs from ChannelEntity items, creating one ChannelTabView for each item whose biz data is a
 * Channel and tagging its tab with that Channel. refreshTheme pushes theme changes to the
 * indicator, to every tab's custom view and to the edit widget, and setPagerController makes the
 * pager controller the edit widget's click handler.
 */
package com.uc.ark.base.ui.widget;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mini.browser.R;
import com.uc.ark.data.biz.ChannelEntity;
import com.uc.ark.sdk.components.card.model.Channel;
import com.uc.ark.sdk.components.feed.FeedPagerController;

import channel.ChannelUtils;

import gj.UiEventHandler;
import h30.DimenUtils;
import ij.ResUtils;
import java.util.List;

import tab.ChannelTabView;

public class FeedChannelTitle extends RelativeLayout {
    public boolean editWidgetEnabled;

    private ChannelEditWidget editWidget;
    public String channelKey;
    private UiEventHandler pagerController;
    private TabLayout tabLayout;

    public FeedChannelTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        editWidgetEnabled = true;
        channelKey = "recommend";
        initViews();
    }

    /**
     * Builds no children and leaves channelKey null, so the getters return null for views made
     * this way.
     */
    public FeedChannelTitle(Context context) {
        super(context);
    }

    public final ChannelEditWidget getEditWidget() {
        return this.editWidget;
    }

    public final TabLayout getTabLayout() {
        return this.tabLayout;
    }

    public final void initViews() {
        // 编辑
        if (this.editWidgetEnabled) {
            this.editWidget = new ChannelEditWidget(getContext());
            // Set before initViews, because the widget's onThemeChanged reads it to choose the
            // theme config.
            this.editWidget.mUseRecommend = this.channelKey.equals("recommend");
            this.editWidget.initViews();
            this.editWidget.setId(R.id.channel_title_edit);
            int width = ResUtils.getDimensionPixelSize(R.dimen.infoflow_channel_title_edit_widget_width);
            // A fixed width from resources and a height of -1 (MATCH_PARENT), so the widget spans
            // the full height of the title bar.
            RelativeLayout.LayoutParams params = new LayoutParams(width, -1);
            params.addRule(ALIGN_PARENT_RIGHT);
            addView(this.editWidget, params);
        }

        // 频道
        this.tabLayout = new TabLayout(getContext(), null);
        this.tabLayout.setId(R.id.channel_title_tab);
        getContext();
        LightingColorFilter colorFilter = ResUtils.nightColorFilter;
        this.tabLayout.setIndicatorHeight(DimenUtils.dpToPx(2));
        getContext();
        this.tabLayout.tabMinWidth = DimenUtils.dpToPx(50);
        // Forces tabMode to 0 and calls applyTabMode only when the mode actually changes.
        if (this.tabLayout.tabMode != 0) {
            this.tabLayout.tabMode = 0;
            this.tabLayout.applyTabMode();
        }
        this.tabLayout.setIndicatorColor(ResUtils.getColor("iflow_cusor_line_color", null));
        RelativeLayout.LayoutParams params2 = new LayoutParams(-1, -1);
        // Anchored left of the edit widget's id, so the tabs stop where the widget begins and fill
        // the full width otherwise.
        params2.addRule(LEFT_OF, R.id.channel_title_edit);
        addView(this.tabLayout, params2);
    }

    public final void refreshTheme() {
        this.tabLayout.setIndicatorColor(ResUtils.getColor("iflow_cusor_line_color", null));
        // Tabs that are null, or that have no custom view, are skipped.
        int size = this.tabLayout.tabs.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                TabLayout.Tab tabByIndex = this.tabLayout.getTabAt(i);
                if (tabByIndex != null) {
                    if (tabByIndex.customView != null) {
                        tabByIndex.customView.onThemeChanged();
                    }
                }
            }
        }
        this.editWidget.onThemeChanged();
    }

    public final void setEditWidgetVisibility(int visibility) {
        this.editWidget.setVisibility(visibility);
    }

    public final void bindChannels(List<ChannelEntity> list) {
        // An empty list leaves the current tabs untouched, while a non-empty list clears them
        // first and rebuilds the set.
        if (!list.isEmpty()) {
            this.tabLayout.removeAllTabs();
            // Computed once and passed to every tab view so that all tabs share the same styling
            // mode.
            boolean equals = this.channelKey.equals("recommend");
            for (int i = 0; i < list.size(); i++) {
                ChannelEntity entity = list.get(i);
                // Null entries and entries whose biz data is not a Channel are skipped, so tab
                // indices can be smaller than list indices; for example, entries [Channel, other,
                // Channel] give tabs 0 and 1.
                if (entity != null && (entity.getBizData() instanceof Channel)) {
                    Channel channel = (Channel) entity.getBizData();
                    // Each bound channel starts with its selection flag cleared.
                    channel.isCurrentSelect = false;

                    ChannelTabView tabView = new ChannelTabView(getContext(), equals);
                    tabView.setLayoutParams(new ViewGroup.LayoutParams(-2, -1));
                    tabView.channelId = entity.getId();
                    tabView.setTitle(entity.getTitle());//tab文字

                    TabLayout.Tab tab = tabLayout.newTab(tabView);
                    // Reads the view back from the tab and sets the mark on that view before
                    // redrawing it.
                    tabView = tab.customView;
                    if (tabView != null) {
                        tabView.channelMark = ChannelUtils.getChannelMark(channel);
                        tabView.invalidate();//重新绘制
                    }

                    tab.tag = channel;
                    // Passing the current tab count as the index appends the tab, which keeps the
                    // list order.
                    tabLayout.addTab(tab, tabLayout.tabs.size());
                }
            }
        }
    }

    public final void setPagerController(FeedPagerController pagerController) {
        this.pagerController = pagerController;
        // The FeedPagerController is passed where a UiEventHandler is expected, so the edit
        // widget's clicks go straight to it.
        this.editWidget.setCallback(pagerController);
    }
}
