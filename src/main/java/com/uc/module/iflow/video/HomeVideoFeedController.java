/*
 * Runs a paged video feed in which a strip of channel tabs sits over a view pager, and each page
 * is a feed list controller. Channels are read from the cache or requested from the configured
 * channel source. applyChannels then keeps only the fixed or default ones and builds one page
 * controller and one tab for each, in the same order. initViews must run before channels are
 * applied or selected, because it creates the pager, tab strip, menu button and adapter. Selection
 * goes from selectChannel to onChannelSelected, which loads the page, styles the strip and reports
 * the channel to the feed-time stats and the host. release unregisters the listeners and destroys
 * the pages.
 */
package com.uc.module.iflow.video;

import iflowapi.IHomeVideo;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import androidx.work.w_2;

import videohome.VideoHomeWindow;

import com.mini.browser.R;
import com.uc.ark.annotation.Stat;
import com.uc.ark.base.setting.ArkSettingFlags;
import com.uc.ark.base.ui.widget.TabLayout;
import com.uc.ark.base.ui.widget.TouchInterceptViewPager;
import com.uc.ark.data.biz.ChannelEntity;
import com.uc.ark.sdk.components.card.model.Channel;
import com.uc.ark.sdk.components.card.model.ChannelHelper;
import com.uc.ark.sdk.components.feed.FeedPagerController;
import com.uc.ark.sdk.stat.biz.ArkFeedTimeStatLogServerHelper;
import com.uc.ark.sdk.stat.biz.ArkFeedTimeStatWaHelper;

import platform.FeatureFlags;

import feedapi.FeedListController;
import gj.UiEventHandler;

import ij.ResUtils;
import ij.StatEventFactory;

import collection.ListUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import theme.ColorResolver;

import org.json.JSONObject;

import q30.StringUtils2;

import stat.StatModule;

import homevideo.ChannelListListener;
import homevideo.ChannelPageChangeListener;
import homevideo.ChannelTabSelectedListener;
import homevideo.DelayedSelectTask;
import homevideo.HomeVideoHost;
import homevideo.MenuClickListener;
import homevideo.RequestChannelsCallback;
import homevideo.SaveChannelsCallback;
import homevideo.StartupTask;

import channeldata.ChannelSource;
import requestcore.RequestParams;
import request.RequestService;

import tj.ContentKeys;

import notification.Notification2;
import notification.NotificationCenter;
import notification.NotificationListener;
import notification.NotificationType;

import wj.EventParams;

import feature.FeatureConfig;
import feedsdk.FeedHost;
import feedsdk.FeedPagerConfig;

import feedview.FeedListView;
import feedlist.LoadingDialog;

import theme.ThemeObserver;

import jsbridge.JsListener;
import jsbridge.JsResult;

import vote.VoteManager;

import tips.JsEventSink;

import datasource.DefaultChannelSource;

import channelgroup.ChannelGroupController;

import pages.FullPageController;
import pages.MenuPageController;

import checker.ArticleCheckerLocator;

import articles.ArticleChecker;

import spm.SpmUtils;

import request.CommonParams;

import dispatch.EventDispatcher;

import h30.DimenUtils;

import statusbar.StatusBarUtils;

import service.ServiceLocator;

import homesettings.HomeSettings;

import feedutil.FeedUtils;
import feedpager.VisibilityDispatcher;

import tab.ChannelTabView;

/**
 * Acts as the host's video feed, theme observer, UI event handler, JS listener and pager-adapter
 * listener all at once, so events from each of these sources reach the same page and channel
 * state.
 */
public class HomeVideoFeedController implements IHomeVideo, ThemeObserver, UiEventHandler, JsListener, FeedPagerAdapter.FeedPagerAdapterListener {
    public int toolbarHeight;
    /**
     * Channel entities shown as tabs, filtered from allChannels; index i here matches page i in
     * pages and tab i in the strip.
     */
    public ArrayList visibleChannels;
    /**
     * Full channel list from the source or host; openChannelById reorders it and writes it back
     * through saveChannels.
     */
    public List<ChannelEntity> allChannels;
    public Context context;
    public FrameLayout container;
    /**
     * Page controllers in the same order as visibleChannels; an entry is null when no page factory
     * was set.
     */
    public ArrayList pages;
    public ImageView menuButton;
    /**
     * Tab strip height plus any status-bar top margin, recomputed in initViews and updateTopInset.
     */
    public int headerHeight;
    /**
     * Last channel id passed to applyChannels; -1 means none was requested.
     */
    public long requestedChannelId;
    /**
     * Gates feed-time stat switching in onChannelSelected and the visibility notification handler.
     */
    public boolean isShown;
    /**
     * Pager item that was current after the last selectChannel call.
     */
    public int lastSelectedIndex;
    private FeedPagerConfig hostConfig;
    private FeedPagerAdapter pagerAdapter;
    private ChannelTitleTabLayout tabLayout;
    private ChannelSource dataSource;
    private RequestService secondarySource;
    private TouchInterceptViewPager viewPager;
    private FeedPagerController.ControllerFactory pageFactory;
    private final UiEventHandler parentHandler;
    /**
     * Page-change listener registered on the view pager in initViews; it is given the tab strip so
     * the two stay in step.
     */
    private TabLayout.PageChangeListener tabSelectListener;
    /**
     * Tab-selected listener registered on the tab strip in initViews; it is given the view pager.
     */
    private TabLayout.OnTabSelectedListener pageChangeListener;
    private VoteManager voteService;
    /**
     * Channel id stored by openChannelById when no channels are visible yet; -1 means nothing is
     * pending.
     */
    public long pendingChannelId;
    private LoadingDialog refreshHelper;
    /**
     * Held here as a strong reference because the channel source keeps only a weak reference to
     * it.
     */
    private DefaultChannelSource.Listener dataListener;
    private NotificationListener notificationListener;

    public HomeVideoFeedController(FeedPagerConfig hostConfig, HomeVideoHost parentHandler) {
        // -1 is the "no channel" sentinel used by every id field and by the selection methods.
        pendingChannelId = -1;
        isShown = false;
        headerHeight = 0;
        toolbarHeight = 0;
        notificationListener = new NotificationListener() {
            @Override
            public final void onNotification(Notification2 notification) {
                int type = notification.id;
                if (type == NotificationType.THEME_CHANGED) {
                    HomeVideoFeedController.this.onThemeChanged();
                } else if (type == NotificationType.FEED_VISIBLE_CHANGED) {
                    // The notification data is unboxed as a Boolean, so the sender must attach
                    // one.
                    boolean expanded = (Boolean) notification.data;
                    // When the flag is set and the feed is shown, notify the current page and restart channel timing
                    if (!ListUtils.isEmpty(pages) && expanded) {
                        if (isShown) {
                            ((FeedListController) pages.get(viewPager.getCurrentItem())).loadMore();
                            long channelId = getCurrentChannelId();
                            ArkFeedTimeStatLogServerHelper.SingletonHolder.getInstance().switchChannel(channelId);
                            ArkFeedTimeStatWaHelper.SingletonHolder.getInstance().switchChannel(channelId);
                        }
                    }
                }
            }
        };
        requestedChannelId = -1;
        lastSelectedIndex = -1;
        this.hostConfig = hostConfig;
        this.parentHandler = parentHandler;
        this.dataSource = hostConfig.channelSource;
        this.secondarySource = hostConfig.dataSource;
        this.visibleChannels = new ArrayList();
        this.allChannels = new ArrayList();
        // The same listener serves both notification types; release removes it with a single
        // unregisterAll.
        NotificationCenter.getInstance().register(NotificationType.THEME_CHANGED, notificationListener);
        NotificationCenter.getInstance().register(NotificationType.FEED_VISIBLE_CHANGED, notificationListener);

        // Refreshes channels right away, with loading shown, when the stored refresh time is at
        // least six hours old.
        if (isRefreshDue()) {
            requestChannels(true);
        }
        
        toolbarHeight = (int) ColorResolver.getDimension(R.dimen.toolbar_height);
        new Runnable() {
            @Override
            public final void run() {
                if (refreshHelper != null && refreshHelper.isShowing) {
                    if (hostConfig != null && getFeedService() != null && 
                        StringUtils2.equals(hostConfig.channelKey, "recommend")) {
                        allChannels = getFeedService().getChannels();
                        applyChannels(getCurrentChannelId());
                    } else if (hostConfig != null && getFeedService() != null && 
                        StringUtils2.equals(hostConfig.channelKey, "video")) {
                        allChannels = getFeedService().getChannels();
                        applyChannels(getCurrentChannelId());
                    }
                    refreshHelper.dismiss();
                }
            }
        };
    }

    /**
     * Copies every common request parameter as a string pair, tags the payload with this
     * controller's hash code, and hands the request to the channel source. RequestChannelsCallback
     * receives this controller and the showLoading flag for when the result arrives.
     */
    public final void requestChannels(final boolean showLoading) {
        RequestParams params = new RequestParams();
        HashMap map = CommonParams.getParams();
        if (map != null) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                params.addParam((String) entry.getKey(), (String) entry.getValue());
            }
        }
        params.getPayload().putInt("payload_request_id", hashCode());
        dataSource.requestChannels(showLoading, params, new RequestChannelsCallback(this, showLoading));
    }

    @Override
    public final boolean handleEvent(int eventId, EventParams params, EventParams result) {
        // The two channel events return true once handled; null params, an unmatched event 400 and
        // any other id fall through to the parent handler.
        switch (eventId) {
            case 100176:
                if (params == null) {
                    break;
                }
                long cid = (Long) params.get(ContentKeys.CHANNEL_ID);
                String openFrom = (String) params.get(ContentKeys.OPEN_FROM);
                // openChannelById may select the channel, add a hidden channel, or store the id
                // until channels load.
                openChannelById(cid);
                return true;

            case 100262:
                if (params == null) {
                    break;
                }
                long targetId = (Long) params.get(ContentKeys.CHANNEL_ID);
                // Nothing is selected for -1, but the event is still consumed.
                if (-1 != targetId) {
                    selectChannel(targetId, true);
                }
                return true;

            case 400:
                // Consumes the event only when an article checker exists and is showing,
                // dismissing it; otherwise the parent handles it.
                if (ArticleCheckerLocator.getInstance() != null && ((ArticleChecker) ArticleCheckerLocator.getInstance()).isShowing()) {
                    ((ArticleChecker) ArticleCheckerLocator.getInstance()).dismiss();
                    return true;
                }
                break;
        }
        return parentHandler.handleEvent(eventId, params, result);
    }

    @Override
    public final JsResult handleJsCall(JSONObject request, String cmd, String eventType) {
        // Returns null for any command or event type it doesn't handle, so other listeners can
        // answer.
        if ("alphaNews".equals(cmd)) {
            if ("alphaNews.onVoteStatusChanged".equals(eventType)) {
                if (voteService == null) {
                    // The vote manager is looked up lazily on first use and then cached in
                    // voteService.
                    voteService = (VoteManager) androidx.fragment.app.a_2.a(VoteManager.class);
                }
                voteService.onVoteStatusChanged(request);
                return new JsResult(JsResult.Status.OK, "");
            }
            if ("alphaNews.queryVoteStatus".equals(eventType)) {
                if (voteService == null) {
                    voteService = (VoteManager) androidx.fragment.app.a_2.a(VoteManager.class);
                }
                String articleId = request.optString("article_id");
                JSONObject result = voteService.queryVoteStatus(articleId);
                // A missing vote status still yields OK, with an empty body.
                if (result == null) {
                    return new JsResult(JsResult.Status.OK, "");
                }
                return new JsResult(JsResult.Status.OK, result.toString());
            }
        }
        return null;
    }

    @Override
    public final int getHeaderHeight() {
        return headerHeight;
    }

    /**
     * Static accessors expose private fields to code outside this class.
     */
    public static FeedPagerConfig getHostConfig(HomeVideoFeedController controller) {
        return controller.hostConfig;
    }

    public static LoadingDialog getRefreshHelper(HomeVideoFeedController controller) {
        return controller.refreshHelper;
    }

    public static TouchInterceptViewPager getViewPager(HomeVideoFeedController controller) {
        return controller.viewPager;
    }

    /**
     * Acts only when a host exists and no channels are loaded; cached channels win over the host's
     * list, and applyChannels(-1) falls back to the first page.
     */
    public static void reloadChannels(HomeVideoFeedController controller) {
        if (controller.getFeedService() != null && ListUtils.isEmpty(controller.allChannels)) {
            List<ChannelEntity> cachedList = controller.dataSource.getCachedChannels();
            if (ListUtils.isEmpty(cachedList)) {
                controller.allChannels = controller.getFeedService().getChannels();
                controller.applyChannels(-1);
            } else {
                controller.allChannels = cachedList;
                controller.applyChannels(-1);
            }
        }
    }

    /**
     * Matches a channel whose id equals targetId, or whose ChannelHelper.getChId1 string equals
     * targetId as text; e.g. target 7 matches an entity whose getChId1(id) returns "7". Null
     * entries are skipped, the first match wins, and empty or null input gives -1.
     */
    public static int indexOfChannel(long targetId, List channels) {
        if (ListUtils.isEmpty(channels)) {
            return -1;
        }
        for (int i = 0; i < channels.size(); i++) {
            ChannelEntity channel = (ChannelEntity) channels.get(i);
            if (channel != null && (channel.getId() == targetId
                    || StringUtils2.equals(ChannelHelper.getChId1(channel.getId()), String.valueOf(targetId)))) {
                return i;
            }
        }
        return -1;
    }

    public final void notifyPagesChanged() {
        // Skips the adapter while no pages exist.
        if (!ListUtils.isEmpty(pages)) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the adapter with a fresh one over the same page list and rebuilds the tabs before
     * attaching it, so tabs and pages match when the pager rebinds.
     */
    public final void rebuildPagerAdapter() {
        if (!ListUtils.isEmpty(pages)) {
            pagerAdapter.destroy();
            FeedPagerAdapter newAdapter = new FeedPagerAdapter(context);
            newAdapter.setListener(this);
            pagerAdapter = newAdapter;
            newAdapter.controllers = pages;
            newAdapter.pageViews.clear();
            newAdapter.notifyDataSetChanged();
            buildTabs(visibleChannels);
            viewPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * Returns false until initViews has built the pager and tab strip. Otherwise it returns true
     * when the channel is visible or when smooth allowed a fallback to page 0; e.g. an absent id
     * with smooth true on 3 pages selects page 0 and returns true.
     */
    public final boolean selectChannel(long channelId, boolean smooth) {
        if (viewPager == null || tabLayout == null) {
            return false;
        }
        int targetIndex = indexOfChannel(channelId, visibleChannels);
        if (targetIndex >= 0) {
            int currentPage = viewPager.getCurrentItem();
            if (currentPage != targetIndex) {
                // Always animates, whatever the smooth flag.
                viewPager.setCurrentItem(targetIndex, true);
            } else {
                // Already on the page, so only the strip is scrolled to the tab.
                tabLayout.setScrollPosition(currentPage, 0.0f, true, true);
            }
            FeedListController controller = (FeedListController) pages.get(targetIndex);
            // A group page also selects the inner channel, so ids matched through getChId1 reach
            // the right sub-channel.
            if (controller instanceof ChannelGroupController) {
                ((ChannelGroupController) controller).selectChannel(channelId);
            }
        } else if (smooth) {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 0) {
                viewPager.setCurrentItem(0);
                targetIndex = 0;
            }
        }
        Channel channel = null;
        if (visibleChannels != null && visibleChannels.size() != 0 && targetIndex >= 0 && targetIndex < visibleChannels.size()) {
            ChannelEntity entity = (ChannelEntity) visibleChannels.get(targetIndex);
            if (entity.getBizData() instanceof Channel) {
                channel = (Channel) entity.getBizData();
            }
        }
        // Called even when targetIndex is -1; onChannelSelected ignores out-of-range indexes.
        onChannelSelected(targetIndex, channel);
        lastSelectedIndex = viewPager.getCurrentItem();
        return targetIndex >= 0;
    }

    public final void setPageFactory(FeedPagerController.ControllerFactory factory) {
        this.pageFactory = factory;
    }

    /**
     * Makes the strip visible first, even when channels is null or empty, in which case the
     * existing tabs are kept.
     */
    public final void buildTabs(ArrayList channels) {
        tabLayout.setVisibility(View.VISIBLE);
        ChannelTitleTabLayout tabs = tabLayout;
        if (channels != null && !channels.isEmpty()) {
            tabs.removeAllTabs();
            float selectTextSize = ResUtils.getDimension(R.dimen.home_video_tab_select_size);
            // Both sizes come from the same dimension resource, so fontSize equals it.
            float normalTextSize = ResUtils.getDimension(R.dimen.home_video_tab_select_size);
            float fontSize = selectTextSize > normalTextSize ? selectTextSize : normalTextSize;
            float padding = DimenUtils.dpToPxFloat(3.0F);
            int totalWidth = 0;
            for (int i = 0; i < channels.size(); i++) {
                ChannelEntity entity = (ChannelEntity) channels.get(i);
                if (entity != null && entity.getBizData() instanceof Channel) {
                    Channel channel = (Channel) entity.getBizData();
                    // Clears the selection mark; onChannelSelected sets it again on the chosen
                    // channel.
                    channel.isCurrentSelect = false;
                    String title = entity.getTitle();
                    // The paint and rect are created once and kept on the tab strip for later
                    // calls; the text size is set only at creation.
                    if (tabs.measurePaint == null) {
                        tabs.measurePaint = new Paint();
                        tabs.measurePaint.setTextSize(fontSize);
                        tabs.measurePaint.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    if (tabs.measureRect == null) {
                        tabs.measureRect = new Rect();
                    }
                    tabs.measurePaint.getTextBounds(title, 0, title.length(), tabs.measureRect);
                    // Text width plus padding on both sides
                    int tabWidth = (int) (2.0F * padding + tabs.measureRect.right + 0.5F);
                    totalWidth += tabWidth;
                    ChannelTabView tabView = new ChannelTabView(tabs.getContext(), false);
                    tabView.setLayoutParams(new ViewGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                    tabView.channelId = entity.getId();
                    tabView.setTitle(entity.getTitle());
                    tabView.selectTextSize = selectTextSize;
                    tabView.normalTextSize = normalTextSize;
                    TabLayout.Tab tab = tabs.newTab();
                    tab.customView = tabView;
                    tab.updateView();
                    // onThemeChanged reads this channel later to pick the strip style.
                    tab.channel = channel;
                    tabs.addTab(tab, tabs.tabs.size());
                }
            }
            // Pick the tab mode from the total tab width
            if (totalWidth > tabs.getResources().getDisplayMetrics().widthPixels) {
                if (tabs.tabMode != 0) {
                    tabs.tabMode = 0;
                    tabs.applyTabMode();
                }
            } else if (1 != tabs.tabMode) {
                tabs.tabMode = 1;
                tabs.applyTabMode();
            }
        }
    }

    /**
     * Swaps in a complete new channel set: it filters the channels, creates new page controllers,
     * rebinds the adapter, rebuilds the tabs and selects a channel. The old controllers are
     * released only at the end, after the pager holds the new ones.
     */
    public final void applyChannels(final long requestedChannelId) {
        visibleChannels = filterDefaultChannels(allChannels);
        List list = null;
        if (!ListUtils.isEmpty(pages)) {
            // Snapshot of the old controllers taken before pages is replaced, so they can be
            // released afterwards.
            list = new ArrayList(pages);
        }
        ArrayList visible = visibleChannels;
        ArrayList pageList = new ArrayList();
        for (ChannelEntity entity : (ArrayList<ChannelEntity>) visible) {
            // filterDefaultChannels keeps only entities whose biz data is a Channel, so this cast
            // holds.
            Channel channel = (Channel) entity.getBizData();
            long channelId = channel.id;
            Object controller = null;
            // Use page factory if set
            if (pageFactory != null) {
                controller = pageFactory.create(channel, hostConfig, this);
            }
            pageList.add(controller);
        }
        pages = pageList;
        FeedPagerAdapter adapter = pagerAdapter;
        adapter.controllers = pageList;
        // Clears cached page views so no view built for an old controller is reused.
        adapter.pageViews.clear();
        adapter.notifyDataSetChanged();
        viewPager.setAdapter(pagerAdapter);
        buildTabs(visibleChannels);
        this.requestedChannelId = requestedChannelId;

        if (FeatureConfig.getInstance().delayChannelSelect) {
            // With the feature flag set, selection runs 100 ms later through DelayedSelectTask;
            // until then the strip follows the pager's current item.
            viewPager.postDelayed(new DelayedSelectTask(this, requestedChannelId), 100);
        } else {
            // Any negative id becomes -1, which selectChannel does not find, so it falls back to
            // page 0.
            selectChannel(requestedChannelId >= 0 ? requestedChannelId : -1, true);
        }

        tabLayout.selectTab(tabLayout.getTabAt(viewPager.getCurrentItem()), true);
        // With no requested channel, both feed-time stats are switched to -1.
        if (requestedChannelId == -1) {
            long channelId = -1;
            ArkFeedTimeStatLogServerHelper.SingletonHolder.getInstance().switchChannel(channelId);
            ArkFeedTimeStatWaHelper.SingletonHolder.getInstance().switchChannel(channelId);
        }

        if (!ListUtils.isEmpty(list)) {
            for (FeedListController controller : (List<FeedListController>) list) {
                controller.release();
                controller.destroyView();
            }
        }
    }

    public final boolean isRefreshDue() {
        // The stored timestamp is keyed per channel key. Zero or negative means none was stored,
        // so no refresh is due.
        long timestamp = ArkSettingFlags.getLongValue("3568B9EC58808427FC628D15CE70DA9A" + hostConfig.channelKey);
        if (timestamp <= 0) return false;
        // 21,600,000 ms is six hours; e.g. a timestamp of 1,000 is due once the current time
        // reaches 21,601,000.
        return System.currentTimeMillis() - timestamp >= 21600000;
    }

    /**
     * Unwires the controller in turn from the JS sink, its pages, the adapter, the channel source
     * and the notification center. Finally it clears the host, so getFeedService returns null
     * afterwards.
     */
    public final void release() {
        JsEventSink mediaController = hostConfig.mediaController;
        if (mediaController != null) {
            mediaController.removeJsListener(this);
        }
        if (!ListUtils.isEmpty(pages)) {
            for (FeedListController controller : (ArrayList<FeedListController>) pages) {
                controller.release();
                controller.destroyView();
            }
        }
        if (pagerAdapter != null) {
            pagerAdapter.destroy();
        }
        if (dataSource instanceof DefaultChannelSource) {
            ((DefaultChannelSource) dataSource).removeListener(dataListener);
        }
        NotificationCenter.getInstance().unregisterAll(notificationListener);
        hostConfig.host = null;
    }

    /**
     * Logs an "appear" mark for a channel at a tab position.
     */
    public static void statChannelAppear(HomeVideoFeedController controller, Channel channel, int position, boolean isDefault) {
        controller.statChannelMark(channel, position, "appear", isDefault);
    }

    public static void statChannelClick(HomeVideoFeedController controller, Channel channel) {
        StatEventFactory builder = new StatEventFactory();
        // The spm position is the pager's current item when the event is logged.
        StatModule.ClickEvent eventBuilder = builder.new Builder().newEvent().page("page_ucbrowser_iflow_channel").action("ucbrowser_iflow_channelbar_clk");
        int selectedTab = controller.viewPager.getCurrentItem();
        eventBuilder.setSpm(SpmUtils.build("a2s16", "iflow_channel", "channelbar", String.valueOf(selectedTab)));
        eventBuilder.put("uv_ct", "iflow");
        eventBuilder.put("ch_id1", String.valueOf(channel.id));
        eventBuilder.commit();
    }

    @Stat
    private void statChannelMark(Channel channel, int position, String action, boolean isDefault) {
        String channelId = String.valueOf(channel.id);
        StatModule.StatEvent event = StatEventFactory.create("1fc3b2d2b7a961f2bbb8962f6f152706");
        event.putInt(position, "ch_pos");
        event.put("action", action);
        event.putBoolean("ch_isdefault", isDefault);
        event.put("ch_id", channelId);
        event.commit();
    }

    /**
     * Keeps fixed or default channels in their original order. For null or empty input it returns
     * an empty list without touching the channel bar.
     */
    public final ArrayList filterDefaultChannels(List channels) {
        ArrayList filtered = new ArrayList();
        if (ListUtils.isEmpty(channels)) {
            return filtered;
        }
        for (ChannelEntity entity : (List<ChannelEntity>) channels) {
            if (entity != null && entity.getBizData() instanceof Channel) {
                Channel channel = (Channel) entity.getBizData();
                if (channel.is_fixed || channel.is_default) {
                    filtered.add(entity);
                }
            }
        }
        // When a window callback is set, it is cast to VideoHomeWindow.ChannelHost, and its
        // channel bar receives every filtered list this method builds.
        Object service = hostConfig.windowCallback;
        if (service != null && ((VideoHomeWindow.ChannelHost) service).getChannelBar() != null) {
            ((VideoHomeWindow.ChannelHost) hostConfig.windowCallback).getChannelBar().setChannels(filtered);
        }
        return filtered;
    }

    @Override
    public final void onThemeChanged() {
        ChannelTitleTabLayout tab = tabLayout;
        TabLayout.Tab selected = tab.getTabAt(tab.getSelectedTabPosition());
        if (selected != null) {
            if (selected.channel != null && selected.channel.isPortraitVideo()) {
                tab.applyPortraitStyle();
            } else {
                tab.applyNormalStyle();
            }
        }
    }

    /**
     * Null before a host is configured and after release.
     */
    public final FeedHost getFeedService() {
        if (hostConfig == null || hostConfig.host == null) {
            return null;
        }
        return hostConfig.host;
    }

    /**
     * Prefers the inner channel of a group page, then the visibleChannels entry at the current
     * item, and returns -1 when neither exists.
     */
    public final long getCurrentChannelId() {
        Channel channel = null;
        if (pages != null && viewPager.getCurrentItem() >= 0 && viewPager.getCurrentItem() < pages.size()) {
            FeedListController controller = (FeedListController) pages.get(viewPager.getCurrentItem());
            if (controller instanceof ChannelGroupController) {
                channel = ((ChannelGroupController) controller).getCurrentChannel();
            }
        }
        if (channel == null) {
            channel = getCurrentChannel();
        }
        if (channel == null) {
            return -1;
        }
        return channel.id;
    }

    public final Channel getCurrentChannel() {
        Channel result = null;
        // Checks bounds, because the pager item can point past the list while channels are
        // changing.
        if (!ListUtils.isEmpty(visibleChannels) && viewPager.getCurrentItem() >= 0 && viewPager.getCurrentItem() < visibleChannels.size()) {
            ChannelEntity entity = (ChannelEntity) visibleChannels.get(viewPager.getCurrentItem());
            if (entity != null) {
                result = (Channel) entity.getBizData();
            }
        }
        return result;
    }

    /**
     * Searches group pages through their inner pages and plain pages by channel id string; the
     * first match wins. A group page never matches on its own id. Null pages or an empty id give
     * null.
     */
    public final FeedListController findItemById(String targetId) {
        if (pages != null && !StringUtils2.isEmpty(targetId)) {
            for (FeedListController controller : (ArrayList<FeedListController>) pages) {
                if (controller instanceof ChannelGroupController) {
                    FeedListController item = ((ChannelGroupController) controller).findChannelPage(targetId);
                    if (item != null) return item;
                    continue;
                }
                if (!TextUtils.equals(targetId, controller.getChannelId())) continue;
                return controller;
            }
        }
        return null;
    }

    public final void onChannelSelected(int index, Channel channel) {
        // Out-of-range indexes, including the -1 from a failed selectChannel, are ignored.
        if (index >= 0 && index < pages.size()) {
            if (channel != null) {
                channel.isCurrentSelect = true;
                // Tab style follows the orientation of the selected channel
                if (channel.isPortraitVideo()) {
                    tabLayout.applyPortraitStyle();
                } else {
                    tabLayout.applyNormalStyle();
                }
            }
            if (pages != null) {
                FeedListController controller = (FeedListController) pages.get(index);
                controller.loadMore();
                // Feed-time stats switch only while the feed is shown; setUserVisible handles the
                // switch when it becomes shown.
                if (isShown && channel != null) {
                    ArkFeedTimeStatLogServerHelper.SingletonHolder.getInstance().switchChannel(channel.id);
                    ArkFeedTimeStatWaHelper.SingletonHolder.getInstance().switchChannel(channel.id);
                }
                // The menu button is shown and faded in only for menu pages, and hidden with alpha
                // 0 otherwise.
                if (controller instanceof MenuPageController) {
                    menuButton.setVisibility(View.VISIBLE);
                    menuButton.animate().alpha(1.0f).start();
                } else {
                    menuButton.setVisibility(View.INVISIBLE);
                    menuButton.animate().alpha(0).start();
                }
            }
            // The host gets the selected channel as event 10010; the channel may be null.
            if (getFeedService() != null) {
                EventParams event = EventParams.obtain();
                event.put(ContentKeys.CHANNEL, channel);
                getFeedService().sendEvent(10010, event);
            }
        }
    }

    public final void initViews() {
        // StartupTask runs 100 ms later through the event dispatcher.
        EventDispatcher.postDelayed(2, new StartupTask(this), 100);
        this.context = hostConfig.context;
        container = new FrameLayout(context);

        viewPager = new TouchInterceptViewPager(context);
        viewPager.interceptEnabled = true;
        // Limit offscreen pages to one
        if (1 != viewPager.getOffscreenPageLimit()) {
            // Keeps at most one page on each side of the current one alive.
            viewPager.setOffscreenPageLimit(1);
        }
        FrameLayout.LayoutParams vpParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(viewPager, vpParams);

        tabLayout = new ChannelTitleTabLayout(context, null, 0);
        tabLayout.init();
        // Hidden until buildTabs makes it visible.
        tabLayout.setVisibility(View.GONE);
        int tabHeight = ResUtils.getDimensionPixelSize(R.dimen.home_video_tab_height);
        FrameLayout.LayoutParams tabParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight);
        tabParams.gravity = Gravity.CENTER_HORIZONTAL;
        int topMargin = 0;
        // The status-bar margin applies only in immersive mode, when not full screen and when home
        // settings make the status bar transparent.
        if (FeatureFlags.immersive && !StatusBarUtils.isFullscreen(w_2.d) && ServiceLocator.get(HomeSettings.class).isStatusBarTransparent()) {
            topMargin = StatusBarUtils.getStatusBarHeight();
        }
        // Example: a 60 px status bar and a 120 px tab height give a headerHeight of 180.
        headerHeight = topMargin + tabHeight;
        tabParams.topMargin = topMargin;
        container.addView(tabLayout, tabParams);

        menuButton = new ImageView(context);
        menuButton.setImageDrawable(ResUtils.getDrawable("iflow_v_feed_menu.svg", null));
        menuButton.setMinimumHeight(tabHeight);
        menuButton.setVisibility(View.GONE);
        menuButton.setOnClickListener(new MenuClickListener(this));
        // Aligned right at the strip's top margin, 20 dp from the edge.
        FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
        btnParams.topMargin = topMargin;
        btnParams.rightMargin = DimenUtils.dpToPx(20);
        container.addView(menuButton, btnParams);

        // The null checks keep repeated initViews calls from registering the listeners twice.
        if (tabSelectListener == null) {
            tabSelectListener = new ChannelPageChangeListener(this, tabLayout);
            viewPager.addOnPageChangeListener(tabSelectListener);
        }
        if (pageChangeListener == null) {
            pageChangeListener = new ChannelTabSelectedListener(this, viewPager);
            tabLayout.addOnTabSelectedListener(pageChangeListener);
        }
        if (dataListener == null && dataSource instanceof DefaultChannelSource) {
            dataListener = new ChannelListListener(this);
            DefaultChannelSource cache = (DefaultChannelSource) dataSource;
            // The source stores the listener weakly, keyed by this controller's hash code; release
            // removes it.
            cache.listeners.put(hashCode(), new WeakReference<>(dataListener));
        }

        // The adapter must exist before channels load, because applyChannels writes controllers
        // into it.
        FeedPagerAdapter adapter = new FeedPagerAdapter(context);
        adapter.setListener(this);
        pagerAdapter = adapter;
        dataSource.init(hostConfig.locale);

        String fromIndexKey = "6FC9D6C710AFAFC237A930B51068C77E" + hostConfig.channelKey;
        boolean savedFlag = ArkSettingFlags.getBoolean(fromIndexKey, false);
        // The saved flag is read once and then cleared, so it affects only this start.
        ArkSettingFlags.setBoolean(fromIndexKey, false, false);

        boolean forceRefresh = true;
        // A refresh is forced unless this is the main feed and no refresh is due, in which case
        // the saved flag decides. Example: main feed refreshed an hour ago, flag false, cache
        // present, so the cached channels are used.
        if (FeedUtils.isMainFeed(hostConfig.channelKey) && !isRefreshDue()) {
            forceRefresh = savedFlag;
        }

        List cached = dataSource.getCachedChannels();
        // With an empty cache and no forced refresh, channels are still requested, but without
        // loading shown.
        if (ListUtils.isEmpty(cached) || forceRefresh) {
            requestChannels(forceRefresh);
        } else {
            allChannels = new ArrayList(cached);
            applyChannels(-1);
        }

        onThemeChanged();
    }

    /**
     * Stores the id when no channels are visible and otherwise selects it without fallback. A
     * channel found in allChannels but hidden is promoted to default and inserted as a new tab and
     * page. When none of this succeeds, the first page is selected.
     */
    public final void openChannelById(final long requestedChannelId) {
        if (ListUtils.isEmpty(visibleChannels)) {
            pendingChannelId = requestedChannelId;
        } else if (viewPager != null && pagerAdapter.getCount() > 0) {
            if (selectChannel(requestedChannelId, false)) {
                return;
            }
            if (!ListUtils.isEmpty(allChannels) && indexOfChannel(requestedChannelId, allChannels) > -1) {
                Channel newChannel = new Channel();
                // The new channel's id is the numeric form of getChId1 for the requested id.
                newChannel.id = Long.parseLong(ChannelHelper.getChId1(requestedChannelId));
                if (newChannel.id != 0 && !ListUtils.isEmpty(allChannels)) {
                    int index = indexOfChannel(newChannel.id, allChannels);
                    // An exact id match overrides the index from indexOfChannel; the loop stops at
                    // the first one.
                    for (int i = 0; i < allChannels.size(); i++) {
                        Channel ch = (Channel) allChannels.get(i).getBizData();
                        if (ch.id == newChannel.id) {
                            index = i;
                            break;
                        }
                    }
                    ChannelEntity channelItem = null;
                    if (index == -1) {
                        channelItem = new ChannelEntity();
                        channelItem.setBizData(newChannel);
                        channelItem.setTitle(newChannel.name);
                        channelItem.setId(newChannel.id);
                        channelItem.setLanguage(newChannel.lang);
                    } else {
                        channelItem = (ChannelEntity) allChannels.get(index);
                        // The entity is removed and appended at the end, so it lands after every
                        // existing default channel.
                        allChannels.remove(index);
                    }
                    Object bizData = channelItem.getBizData();
                    if (bizData instanceof Channel) {
                        final Channel channel = (Channel) bizData;
                        channel.is_default = true;
                        channelItem.setDefault(true);
                        allChannels.add(channelItem);
                        ArrayList defaultChs = filterDefaultChannels(allChannels);
                        int selectIndex = defaultChs.indexOf(channelItem);
                        if (selectIndex >= 0) {
                            // Clamps the position to the list size so add never goes out of
                            // bounds; e.g. 3 visible channels with the entity fourth in the
                            // filtered list gives position 3.
                            if (selectIndex > visibleChannels.size()) {
                                selectIndex = visibleChannels.size();
                            }
                            visibleChannels.add(selectIndex, channelItem);
                            ChannelTabView tabTitleView = new ChannelTabView(hostConfig.context, false);
                            int[] layoutParams = new int[2];
                            layoutParams[0] = ViewGroup.LayoutParams.WRAP_CONTENT;
                            layoutParams[1] = ViewGroup.LayoutParams.MATCH_PARENT;
                            // Unlike buildTabs, this tab wraps its content and carries no channel.
                            tabTitleView.setLayoutParams(new ViewGroup.LayoutParams(layoutParams[0], layoutParams[1]));
                            int tabSize = selectIndex;
                            tabTitleView.channelId = channelItem.getId();
                            tabTitleView.setTitle(channelItem.getTitle());
                            TabLayout.Tab tabEntry = tabLayout.newTab();
                            tabEntry.customView = tabTitleView;
                            tabEntry.updateView();
                            tabLayout.addTab(tabEntry, tabSize);
                            Object controller = null;
                            if (pageFactory != null) {
                                controller = pageFactory.create(channel, hostConfig, this);
                            }
                            // The page is inserted at the same position as the tab and the
                            // visibleChannels entry, keeping all three aligned.
                            pages.add(tabSize, controller);
                            pagerAdapter.notifyDataSetChanged();
                            selectChannel(channel.id, true);
                            ChannelSource dataSource = this.dataSource;
                            List channelList = allChannels;
                            SaveChannelsCallback callback = new SaveChannelsCallback(this);
                            // Saves the reordered allChannels so the promoted default channel
                            // persists.
                            dataSource.saveChannels(channelList, callback, false);
                            return;
                        }
                    }
                }
            }
        }
        selectChannel(-1, true);
    }

    public final void pauseCurrentPage() {
        // Pauses only the controller at the pager's current item.
        if (!ListUtils.isEmpty(pages)) {
            ((FeedListController) pages.get(viewPager.getCurrentItem())).onPause();
        }
    }

    /**
     * Uses no top inset in full screen and the status-bar height otherwise. headerHeight becomes
     * tab height plus inset and is applied as top padding to every built page except full-page
     * ones.
     */
    public final void updateTopInset(boolean isFullscreen) {
        int inset = 0;
        if (!isFullscreen) {
            inset = StatusBarUtils.getStatusBarHeight();
        }

        if (tabLayout != null) {
            FrameLayout.LayoutParams tabParams = (FrameLayout.LayoutParams) tabLayout.getLayoutParams();
            tabParams.topMargin = inset;
            tabLayout.setLayoutParams(tabParams);
        }
        headerHeight = ResUtils.getDimensionPixelSize(R.dimen.home_video_tab_height) + inset;
        if (pages != null) {
            for (FeedListController controller : (ArrayList<FeedListController>) pages) {
                if (controller instanceof FullPageController) continue;
                
                // Look up the page view of this controller
                View page = (View) pagerAdapter.pageViews.get(controller);
                // Pages whose view has not been created yet have no entry and are skipped.
                if (page == null) continue;
                
                page.setPadding(page.getPaddingLeft(), headerHeight, page.getPaddingRight(), page.getPaddingBottom());
            }
        }
    }

    public final void setUserVisible(boolean visible) {
        // Stored before anything else so later selections see the new state.
        isShown = visible;
        long channelId = getCurrentChannelId();
        // With no current channel, only the flag changes.
        if (channelId == -1) {
            // No channel selected yet
        } else {
            if (visible) {
                ArkFeedTimeStatLogServerHelper.SingletonHolder.getInstance().switchChannel(channelId);
                ArkFeedTimeStatWaHelper.SingletonHolder.getInstance().switchChannel(channelId);
                if (!ListUtils.isEmpty(pages)) {
                    ((FeedListController) pages.get(viewPager.getCurrentItem())).loadMore();
                }
            } else {
                // On hide, the log-server stats record the stay time while the other helper
                // switches to the channel id.
                ArkFeedTimeStatLogServerHelper.SingletonHolder.getInstance().statChannelStayTime(true);
                ArkFeedTimeStatWaHelper.SingletonHolder.getInstance().switchChannel(channelId);
            }
            if (viewPager != null && viewPager.getChildCount() > 0) {
                // The pager child is looked up by the current item index; only a FeedListView
                // child gets the list visibility change.
                View firstChild = viewPager.getChildAt(viewPager.getCurrentItem());
                if (firstChild instanceof FeedListView) {
                    VisibilityDispatcher.dispatchListVisibility(((FeedListView) firstChild).recyclerView, visible);
                }
            }
            if (visible) {
                VisibilityDispatcher.dispatchShow(viewPager);
            } else {
                VisibilityDispatcher.dispatchHide(viewPager);
            }
        }
    }
}
