/*
 * Builds and runs a channel-tabbed feed pager: a header holding a channel title strip with tabs
 * and an edit widget, stacked above a view pager whose pages are list controllers made by a
 * pluggable factory. Channel entities come from the channel source, first from its cache and then
 * from the network through requestChannels, and are filtered into visibleChannels. rebuildChannels
 * then recreates the page controllers, binds the tabs and scrolls to a target channel.
 * channelEntities, visibleChannels and feedControllers are shared state, and tab, visible channel
 * and controller positions are kept in step. setControllerFactory and setChannelPresenter are
 * expected before initViews, initViews before anything that touches the pager or tabs, and release
 * last.
 */
package com.uc.ark.sdk.components.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import hostimpl.HostServices.ChannelEditOpener;
import hostimpl.HostServices.LocationAccess;

import feedserviceimpl.FeedServices.DefaultFeedService;

import com.mini.browser.R;
import com.uc.ark.annotation.Stat;
import com.uc.ark.base.setting.ArkSettingFlags;
import com.uc.ark.base.ui.widget.ChannelEditWidget;
import com.uc.ark.base.ui.widget.FeedChannelTitle;
import com.uc.ark.base.ui.widget.TabLayout;
import com.uc.ark.base.ui.widget.TouchInterceptViewPager;
import com.uc.ark.data.biz.ChannelEntity;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Channel;
import com.uc.ark.sdk.components.card.model.ChannelHelper;
import com.uc.ark.sdk.components.location.LocationStatHelper;
import com.uc.ark.sdk.components.location.UcLocation;
import com.uc.ark.sdk.stat.biz.ArkFeedTimeStatLogServerHelper;
import com.uc.ark.sdk.stat.biz.ArkFeedTimeStatWaHelper;

import gj.UiEventHandler;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import theme.ColorResolver;

import config.ConfigUtil;
import notification.NotificationType;

import channeldata.ChannelSource;
import request.RequestService;
import feedpager.ChannelCacheState;
import feedpager.VisibilityDispatcher;
import feedpager.ChannelRequestCallback;
import feedpager.ChannelEditListener;
import feedpager.HeaderLayoutListener;
import feedpager.TabPageChangeListener;
import feedpager.ChannelSourceListener;
import feedpager.FeedPagerAdapter;

/**
 * Also serves as the host's UI event handler (see handleEvent) and as a mark listener, which
 * updateControllers adds to ChannelMarkManager and release removes.
 */
public class FeedPagerController implements exposure.ExposureAware, UiEventHandler, citylocation.CityChannelListener, channeledit.ChannelMarkManager.MarkListener {

    /**
     * Supplies context, channelKey, host, locale and the optional services; release nulls its
     * host, so getHost returns null from then on.
     */
    private feedsdk.FeedPagerConfig config;
    /**
     * Provides cached channels, network channel requests, and saving or updating of single
     * entities.
     */
    private ChannelSource channelSource;
    /**
     * Receives content updates that are pushed into an open page when CONTENT_UPDATED arrives.
     */
    private RequestService dataSource;

    /**
     * Created in initViews from the presenter, so notifyChannelsChanged only works after
     * initViews.
     */
    private feedpager.ChannelManager channelManager;

    /**
     * Optional and set through setChannelPresenter; every use casts it to DefaultChannelPresenter.
     */
    private channeledit.ChannelPresenter channelPresenter;

    /**
     * Created lazily by requestChannels when showLoading is true, then reused; timeoutTask
     * dismisses it.
     */
    private feedlist.LoadingDialog loadingDialog;

    /**
     * False while updateControllers has built only the first page. selectChannel,
     * updateLocationChannel and loadAllChannels rebuild fully before using positions past 0.
     */
    public boolean contentReady;

    public LinearLayout rootLayout;

    /**
     * Holds the channel title; its height is the distance updateTranslation slides the pager by.
     */
    private header.HeaderLayout headerLayout;

    private FeedChannelTitle channelTitle;

    private ChannelEditWidget channelEditWidget;

    private ControllerFactory controllerFactory;

    private TabLayout tabLayout;

    private TouchInterceptViewPager viewPager;

    private FeedPagerAdapter pagerAdapter;

    /**
     * Subset of channelEntities kept by filterChannels; entry i matches tab i and page i once
     * contentReady is true.
     */
    public ArrayList visibleChannels;

    /**
     * The full channel list, including entities that are neither fixed nor default; this order is
     * what gets saved.
     */
    public List<ChannelEntity> channelEntities;

    /**
     * Page controllers, one per shown visible channel. After updateControllers this is the same
     * list object the adapter holds.
     */
    public ArrayList feedControllers;

    public boolean visible;

    /**
     * -1 means no pending selection. selectChannel stores an id here when no channels are loaded
     * yet, and applyChannels consumes it.
     */
    public long pendingChannelId;

    /**
     * The pager, tab, source and feed-service listeners are each created once; the null checks in
     * initViews guard against adding them twice.
     */
    private TabLayout.PageChangeListener pageChangeListener;

    private TabLayout.OnTabSelectedListener tabListener;

    private datasource.DefaultChannelSource.Listener hostListener;

    private feedservice.FeedService.Callback feedCallback;


    /**
     * Null disables updateTranslation; 1.0 leaves the pager at offset 0 and 0.0 lifts it by the
     * full header height.
     */
    public Float slideProgress;

    /**
     * Only wires state and notification registrations; no views exist until initViews runs.
     */
    public FeedPagerController(feedsdk.FeedPagerConfig pagerConfig) {
        visible = false;
        pendingChannelId = -1L;
        // A single listener handles all four registered notification types by checking the id.
        notificationListener = new notification.NotificationListener() {

            @Override
            public final void onNotification(notification.Notification2 notification) {
                int notificationType = notification.id;
                if (notificationType == NotificationType.THEME_CHANGED) {
                    onThemeChanged();
                    return;
                }
                // Only when the pager is shown, has pages and test mode was switched on: reload
                // the current page and restart both stay-time timers for its channel.
                if (notificationType == NotificationType.TEST_MODE_CHANGED) {
                    boolean testMode = (Boolean) notification.data;
                    if (visible && !collection.ListUtils.isEmpty(feedControllers) && testMode) {
                        feedapi.FeedListController controller = (feedapi.FeedListController) feedControllers.get(viewPager.getCurrentItem());
                        controller.refreshData();
                        long channelId = getCurrentChannelId();
                        ArkFeedTimeStatLogServerHelper.SingletonHolder.getInstance().switchChannel(channelId);
                        ArkFeedTimeStatWaHelper.SingletonHolder.getInstance().switchChannel(channelId);
                    }
                } else if (notificationType == NotificationType.CHANNEL_LIST_CHANGED) {
                    // Rebuilds from the already stored channelEntities and keeps the current
                    // channel selected.
                    rebuildChannels(getCurrentChannelId());
                } else if (notificationType == NotificationType.CONTENT_UPDATED) {
                    ContentEntity content = (ContentEntity) notification.data;
                    if (content != null && dataSource != null) {
                        // A wrapped entity is replaced by its origin so the channel id points at
                        // the channel that holds the original item.
                        if (content.getOriginContentEntity() != null) {
                            content = content.getOriginContentEntity();
                        }
                        String channelIdStr = String.valueOf(content.getChannelId());
                        // Updates only when some page, including a sub-page of a group controller,
                        // shows that channel.
                        if (findControllerById(channelIdStr) != null) {
                            dataSource.updateContent(String.valueOf(content.getChannelId()), content, null);
                        }
                    }
                }
            }
        };
        // Given to DefaultFeedService in initViews, so that service can query and drive this
        // pager.
        feedCallback = new feedservice.FeedService.Callback() {

            public final long getCurrentChannelId() {
                return FeedPagerController.this.getCurrentChannelId();
            }


            // Child count of the current channel's recycler view; 0 when that page is not a
            // BaseFeedListViewController or has no content view yet.
            public final int getListChildCount() {
                BaseFeedListViewController baseFeedListViewController;
                feedapi.FeedListController ret = findControllerById(String.valueOf(FeedPagerController.this.getCurrentChannelId()));
                if (!(ret instanceof BaseFeedListViewController)) {
                    return 0;
                }
                baseFeedListViewController = (BaseFeedListViewController) ret;
                if (baseFeedListViewController.contentView == null) {
                    return 0;
                }
                return baseFeedListViewController.contentView.recyclerView.getChildCount();
            }


            // Base list pages get refresh(true, true); other controller types fall back to
            // refreshData.
            public final void refreshCurrentChannel() {
                if (!collection.ListUtils.isEmpty(feedControllers)) {
                    feedapi.FeedListController feedController = (feedapi.FeedListController) feedControllers.get(viewPager.getCurrentItem());
                    if (feedController instanceof BaseFeedListViewController) {
                        ((BaseFeedListViewController) feedController).refresh(true, true);
                    } else {
                        feedController.refreshData();
                    }
                }
            }


            // With a feed service configured, initViews leaves the first channel load to this
            // callback.
            public final void loadChannels() {
                refreshChannels();
            }


            // Completes a first-page-only build into a full one; does nothing once every page
            // exists.
            public final void loadAllChannels() {
                if (!contentReady) {
                    updateControllers(true);
                }
            }


        };
        // Posted 15 s after the loading dialog appears. If the dialog is still showing, the
        // "recommend" and "video" keys fall back to the host's channel list; any other key only
        // dismisses the dialog.
        timeoutTask = new Runnable() {
            @Override
            public final void run() {
                if (loadingDialog == null || !loadingDialog.isShowing) {
                    return;
                }
                if (config != null && getHost() != null &&
                        q30.StringUtils2.isEqual(config.channelKey, "recommend")) {
                    channelEntities = getHost().getChannels();
                    rebuildChannels(getCurrentChannelId());
                } else if (config != null && getHost() != null &&
                        q30.StringUtils2.isEqual(config.channelKey, "video")) {
                    channelEntities = getHost().getChannels();
                    rebuildChannels(getCurrentChannelId());
                }
                loadingDialog.dismiss();
            }
        };
        config = pagerConfig;
        channelSource = pagerConfig.channelSource;
        dataSource = pagerConfig.dataSource;
        visibleChannels = new ArrayList();
        channelEntities = new ArrayList();
        notification.NotificationCenter.getInstance().register(NotificationType.THEME_CHANGED, notificationListener);
        notification.NotificationCenter.getInstance().register(NotificationType.TEST_MODE_CHANGED, notificationListener);
        notification.NotificationCenter.getInstance().register(NotificationType.CHANNEL_LIST_CHANGED, notificationListener);
        notification.NotificationCenter.getInstance().register(NotificationType.CONTENT_UPDATED, notificationListener);
    }

    /**
     * Renders entity ids as a bracketed list, e.g. ids 3, 7, 9 give "[3, 7, 9]" and an empty list
     * gives "[]". Each element is cast to ChannelEntity.
     */
    public static String formatChannelIds(List list) {
        StringBuilder builder;
        int i;
        int size;
        builder = new StringBuilder("[");
        size = list.size();
        for (i = 0; i < size; i++) {
            ChannelEntity channel = (ChannelEntity) list.get(i);
            builder.append(channel.getId());
            if (i < size - 1) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * Static accessors that give other classes read access to private fields.
     */
    public static feedsdk.FeedPagerConfig configOf(FeedPagerController controller) {
        return controller.config;
    }

    public static channeledit.ChannelPresenter channelPresenterOf(FeedPagerController controller) {
        return controller.channelPresenter;
    }

    public static ChannelEditWidget channelEditWidgetOf(FeedPagerController controller) {
        return controller.channelEditWidget;
    }

    public static RequestService dataSourceOf(FeedPagerController controller) {
        return controller.dataSource;
    }

    public static feedpager.ChannelManager channelManagerOf(FeedPagerController controller) {
        return controller.channelManager;
    }

    public static feedlist.LoadingDialog loadingDialogOf(FeedPagerController controller) {
        return controller.loadingDialog;
    }

    public static TouchInterceptViewPager viewPagerOf(FeedPagerController controller) {
        return controller.viewPager;
    }

    /**
     * Inserts a channel, or moves an existing one, into the full list, then adds its tab, visible
     * entry and controller at one shared index so all three stay aligned. It persists the list and
     * returns true; it returns false for id 0, an empty list, non-Channel data or a channel the
     * filter drops.
     */
    public final boolean addChannel(Channel channel, long channelId, int i, boolean flag) {
        ChannelEntity channelEntity;
        Channel channel1;
        int i1;
        if (channel.id == 0L) {
            return false;
        }
        if (collection.ListUtils.isEmpty(channelEntities)) {
            return false;
        }
        // Linear search by id; i1 ends as the match position or -1.
        i1 = 0;
        while (true) {
            if (i1 >= channelEntities.size()) {
                i1 = -1;
                break;
            }
            Channel channel2 = (Channel) channelEntities.get(i1).getBizData();
            if (channel2.id == channel.id) {
                break;
            }
            i1++;
        }
        if (i1 == -1) {
            channelEntity = new ChannelEntity();
            channelEntity.setBizData(channel);
            channelEntity.setTitle(channel.name);
            channelEntity.setId(channel.id);
            channelEntity.setLanguage(channel.lang);
        } else {
            // An existing entity is removed first so that reinserting it does not leave a
            // duplicate in channelEntities.
            channelEntity = channelEntities.get(i1);
            channelEntities.remove(i1);
        }
        Object obj = channelEntity.getBizData();
        if (!(obj instanceof Channel)) {
            return false;
        }
        channel1 = (Channel) obj;
        // Marking it default makes filterChannels keep it, so it gets a visible position below.
        channel1.is_default = true;
        channelEntity.setDefault(true);
        // Position i is used only when 0 < i < size. For example, with 5 entities, i = 2 inserts
        // at 2, while i = 0, i = -1 or i = 5 append at the end.
        if (i > 0 && i < channelEntities.size()) {
            channelEntities.add(i, channelEntity);
        } else {
            channelEntities.add(channelEntity);
        }

        // The index comes from the filtered and city-sorted list, so it reflects display order
        // rather than position in channelEntities.
        int index = filterChannels(channelEntities).indexOf(channelEntity);
        if (index < 0) {
            return false;
        }

        // Clamped so the insert stays in range, e.g. filtered index 4 with 3 visible entries
        // becomes 3.
        if (index > visibleChannels.size()) {
            index = visibleChannels.size();
        }

        visibleChannels.add(index, channelEntity);

        // A "recommend" channel key selects the tab view's boolean construction flag.
        boolean ryw_top = config.channelKey.equals("recommend");

        tab.ChannelTabView titleItem = new tab.ChannelTabView(config.context, ryw_top);
        // -2 is WRAP_CONTENT width and -1 is MATCH_PARENT height.
        titleItem.setLayoutParams(new ViewGroup.LayoutParams(-2, -1));
        titleItem.channelId = channelEntity.getId();
        titleItem.setTitle(channelEntity.getTitle());

        TabLayout.Tab tabItem = tabLayout.newTab(titleItem);
        tabLayout.addTab(tabItem, index);

        feedapi.FeedListController pageController = createController(channel1);
        // feedControllers is the adapter's own list after updateControllers, so this insert plus
        // notifyDataSetChanged adds the page.
        feedControllers.add(index, pageController);
        pagerAdapter.notifyDataSetChanged();
        if (flag) {
            scrollToChannel(channel1.id);
        }

        channeldata.RequestCallback l2 = new channeldata.RequestCallback() {
            @Override
            public final void onFailed(int i, String s) {

            }

            @Override
            public final void onSuccess(Object obj2, payload.PayloadBundle payloadBundle) {
                Boolean flag1 = (Boolean) obj2;
            }


        };


        // Persists the reordered full list so the added or moved channel survives a reload.
        channelSource.saveChannels(channelEntities, l2, false);
        return true;
    }

    /**
     * The force flag stored under the prefix plus channelKey is read and then cleared on every
     * call, so it works only once. An invalid cache state or an expired list returns true
     * regardless of the flag.
     */
    public final boolean shouldRefreshChannels() {
        StringBuilder stringbuilder = new StringBuilder("6FC9D6C710AFAFC237A930B51068C77E");
        stringbuilder.append(config.channelKey);

        boolean force = ArkSettingFlags.getBoolean(stringbuilder.toString(), false);
        StringBuilder stringbuilder1 = new StringBuilder("6FC9D6C710AFAFC237A930B51068C77E");
        stringbuilder1.append(config.channelKey);

        ArkSettingFlags.setBoolean(stringbuilder1.toString(), false, false);
        if (!ChannelCacheState.isValid(config.channelKey) || isChannelListExpired()) {
            return true;
        }
        return force;
    }

    /**
     * Returns null when no factory has been set, so setControllerFactory must come before any
     * build.
     */
    public final feedapi.FeedListController createController(Channel channel) {
        ControllerFactory controllerfactory = controllerFactory;
        if (controllerfactory == null) {
            return null;
        }
        return controllerfactory.create(channel, config, this);
    }

    /**
     * Returns a new list of the entities whose Channel is fixed or default; null entries and
     * non-Channel data are skipped. An empty or null input gives an empty list.
     */
    public final ArrayList filterChannels(List list) {
        ArrayList newChannel = new ArrayList();
        if (collection.ListUtils.isEmpty(list)) {
            return newChannel;
        }
        Object entity;
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            entity = iterator.next();
            if (entity != null && (((ChannelEntity) entity).getBizData() instanceof Channel)) {
                Channel channel = (Channel) ((ChannelEntity) entity).getBizData();
                if (channel.is_fixed || channel.is_default) {
                    newChannel.add(entity);
                }
            }
        }

        // When a city model is available it reorders the kept channels in place.
        if (config.locationService != null && ((LocationAccess) config.locationService).getCityModel() != null) {
            ((LocationAccess) config.locationService).getCityModel().sortChannels(newChannel);
        }

        return newChannel;
    }

    public final feedsdk.FeedHost getHost() {
        if (config != null && config.host != null) {
            return config.host;
        }
        return null;
    }

    public final RequestService getDataSource() {
        return dataSource;
    }


    public final void setControllerFactory(ControllerFactory controllerFactory) {
        this.controllerFactory = controllerFactory;
    }

    /**
     * With no channels loaded, the id is stored for applyChannels. Otherwise it matches by id, or
     * by ChannelHelper.getChId1 of chId against each channel id, and jumps without animation. If
     * nothing matches, it falls back to page 0.
     */
    public final void selectChannel(long chId) {
        boolean isChangeTab = false;
        if (collection.ListUtils.isEmpty(visibleChannels)) {
            pendingChannelId = chId;
        } else if (viewPager != null && pagerAdapter.getCount() > 0) {
            // Building every page first makes position i valid for any visible channel.
            if (!contentReady) {
                updateControllers(true);
            }
            int i = 0;
            while (i < visibleChannels.size()) {
                Channel channel = (Channel) ((ChannelEntity) visibleChannels.get(i)).getBizData();
                if (channel.id == chId || q30.StringUtils2.isEqual(ChannelHelper.getChId1(chId), String.valueOf(channel.id))) {
                    viewPager.setCurrentItem(i, false);
                    feedapi.FeedListController pageController = (feedapi.FeedListController) feedControllers.get(i);
                    // A group page is also told the id so it can pick the matching sub-channel.
                    if (pageController instanceof channelgroup.ChannelGroupController) {
                        ((channelgroup.ChannelGroupController) pageController).selectChannel(chId);
                    }

                    isChangeTab = true;
                    break;
                }
                i++;
            }

            // A channel that exists in the full list but is hidden is added as a default channel
            // and scrolled to.
            if (!isChangeTab && !collection.ListUtils.isEmpty(channelEntities)) {
                int j = 0;
                while (j < channelEntities.size()) {
                    Channel channel = (Channel) channelEntities.get(j).getBizData();
                    if (channel.id == chId || q30.StringUtils2.isEqual(ChannelHelper.getChId1(chId), String.valueOf(channel.id))) {
                        break;
                    }
                    j++;
                }
                if (j >= channelEntities.size()) {
                    j = -1;
                }
                if (j > -1) {
                    // Carries only an id; addChannel looks that id up in channelEntities and, when
                    // found, reuses and moves the stored entity instead of this bare one.
                    Channel newChannel = new Channel();
                    newChannel.id = Long.parseLong(ChannelHelper.getChId1(chId));
                    isChangeTab = addChannel(newChannel, chId, -1, true);
                }
            }
        }

        // Covers the pending case and an unknown id: scrollToChannel(-1L) returns before
        // initViews, or else selects page 0.
        if (!isChangeTab) {
            scrollToChannel(-1L);
        }


    }

    public final locating.LocationProvider getLocationProvider() {
        LocationAccess locationService = config.locationService;
        if (locationService != null) {
            return ((LocationAccess) locationService).getLocationProvider();
        }
        return null;
    }

    /**
     * Retitles the first city channel in the full list from a stored setting string, adds its tab
     * if none shows it, persists the entity and records a city-model stat. Nothing happens when
     * the list is empty or has no city channel.
     */
    public final void updateLocationChannel() {
        int k = -1;
        if (!collection.ListUtils.isEmpty(channelEntities)) {
            Iterator iterator = channelEntities.iterator();
            k = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    k = -1;
                    break;
                }
                ChannelEntity channelEntity1 = (ChannelEntity) iterator.next();
                if (((LocationAccess) config.locationService).getCityModel().isCityChannel(channelEntity1.getId())) {
                    break;
                }
                k++;
            }
        }
        // k is -1 both for an empty list and when no city channel was found.
        if (k == -1) {
            return;
        }
        ChannelEntity channelEntity = channelEntities.get(k);
        Channel channel = (Channel) channelEntity.getBizData();

        // The title comes from a stored string setting; the channel's name is kept equal to it.
        channelEntity.setTitle(ArkSettingFlags.getString("ABFEBA5562A7547B5A4E35C962C07EEC"));
        channel.name = channelEntity.getTitle();
        // A single-page build has only the first tab and controller, so it is completed first to
        // keep tab, visible and controller positions in step.
        if (!contentReady) {
            updateControllers(true);
        }
        int l = tabLayout.tabs.size();
        int i = 0;
        while (true) {
            if (i > l) {
                // no tab shows this channel yet
                addChannel(channel, channel.id, k, false);
                break;
            }
            TabLayout.Tab tabItem = tabLayout.getTabAt(i);
            if (tabItem != null) {
                tab.ChannelTabView tab = tabItem.customView;
                if (tab != null && channelEntity.getId() == tab.channelId) {
                    tab.setTitle(channelEntity.getTitle());
                    break;
                }
            }
            i++;
        }

        // Persists the new title on the entity; no completion callback is needed.
        channelSource.updateChannel(channelEntity, null);
        long chId = getCurrentChannelId();
        LocationAccess locationService = config.locationService;
        if (locationService != null && ((LocationAccess) locationService).getCityModel() != null) {
            String channelIdStr = String.valueOf(chId);
            UcLocation location = locationcache.LocationCache.getLastLocation();
            if (location != null) {
                // Stores the last known location's city code under a setting key, but only when a
                // location exists.
                ArkSettingFlags.setString("437DACE5F5ED8A8D531F4D33255DE798", location.getCityCode(), false);
            }
            LocationStatHelper.statCityModelOperation(channelIdStr, "3", "", "");
        }
    }

    /**
     * Lighter than updateLocationChannel: it looks only at visible channels, retitles the matching
     * tab without persisting, and reloads that channel's page. It does nothing without a city
     * model or a visible city channel.
     */
    public final void updateCityChannel() {
        LocationAccess locationService;
        locationService = config.locationService;
        if (locationService != null && ((LocationAccess) locationService).getCityModel() != null) {

            com.uc.ark.sdk.components.location.model.CityChannelModel fixedLocationModel = ((LocationAccess) config.locationService).getCityModel();
            List channels = visibleChannels;
            ChannelEntity channelEntity = null;
            if (channels != null) {
                Iterator iterator = channels.iterator();
                while (iterator.hasNext()) {
                    ChannelEntity channel1 = (ChannelEntity) iterator.next();
                    if (fixedLocationModel.isCityChannel(channel1.getId())) {
                        channelEntity = channel1;
                        break;
                    }
                }
            }

            if (channelEntity == null) {
                return;
            }
            channelEntity.setTitle(ArkSettingFlags.getString("ABFEBA5562A7547B5A4E35C962C07EEC"));
            int i = tabLayout.tabs.size();
            for (int j = 0; j <= i; j++) {
                TabLayout.Tab tabTtemChange = tabLayout.getTabAt(j);
                if (tabTtemChange != null) {
                    tab.ChannelTabView tab = tabTtemChange.customView;
                    if (tab != null && channelEntity.getId() == tab.channelId) {
                        tab.setTitle(channelEntity.getTitle());
                        break;
                    }
                }
            }

            feedapi.FeedListController cityController = findControllerById(String.valueOf(channelEntity.getId()));
            if (cityController != null) {
                cityController.refreshData();
            }
        }
    }

    /**
     * Builds the view tree, attaches the listeners, creates the adapter and starts the first
     * channel load. Requires config.context and a channel source; the factory and presenter should
     * already be set.
     */
    public final void initViews() {
        rootLayout = new LinearLayout(config.context);
        rootLayout.setOrientation(1);
        headerLayout = new header.HeaderLayout(config.context);
        headerLayout.setOrientation(1);
        View head = headerLayout;
        Context context = com.uc.framework.uac.impl.ContextHolder.appContext;
        head.setPadding(0, 0, 0, 0);
        FeedChannelTitle title = new FeedChannelTitle(config.context);
        title.editWidgetEnabled = true;
        // initViews runs while channelKey is "recommend"; the configured key is assigned only
        // afterwards.
        title.channelKey = "recommend";
        title.initViews();

        channelTitle = title;
        title.channelKey = config.channelKey;
        title.setPagerController(this);

        tabLayout = channelTitle.getTabLayout();
        channelEditWidget = channelTitle.getEditWidget();
        // The edit widget is shown only when a channel-edit handler is configured.
        if (config.channelEditHandler != null) {
            channelTitle.setEditWidgetVisibility(View.VISIBLE);
        } else {
            channelTitle.setEditWidgetVisibility(View.GONE);
        }
        // The presenter gets its listener only if setChannelPresenter was called earlier.
        if (channelPresenter != null) {
            ChannelEditListener listener = new ChannelEditListener(this);
            ((channeledit.DefaultChannelPresenter) channelPresenter).setListener(listener);
        }

        // Stays hidden until updateControllers binds channels and makes it visible.
        channelTitle.setVisibility(View.GONE);
        // Full width, with the fixed channel-title height from resources.
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(-1, ij.ResUtils.getDimensionPixelSize(R.dimen.infoflow_channel_title_height));
        headerLayout.addView(channelTitle, para);
        rootLayout.addView(headerLayout, new LinearLayout.LayoutParams(-1, -2));

        // Captures the presenter at this moment; setting a presenter later does not reach this
        // manager.
        channelManager = new feedpager.ChannelManager(channelPresenter);

        viewPager = new TouchInterceptViewPager(config.context);
        viewPager.interceptEnabled = true;

        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);

        rootLayout.addView(viewPager, new LinearLayout.LayoutParams(-1, -1));

        headerLayout.addOnLayoutChangeListener(new HeaderLayoutListener(this));

        if (pageChangeListener == null) {
            TabPageChangeListener tabPageChangeListener = new TabPageChangeListener(this, tabLayout);
            pageChangeListener = tabPageChangeListener;
            viewPager.addOnPageChangeListener(tabPageChangeListener);
        }
        TouchInterceptViewPager viewPager_in = viewPager;

        if (tabListener == null) {
            tabListener = new ChannelTabSelectedListener(this, viewPager_in);
            TabLayout tabLayout_in = tabLayout;
            TabLayout.OnTabSelectedListener tabListener_in = tabListener;

            if (!tabLayout_in.selectedListeners.contains(tabListener_in)) {
                tabLayout_in.selectedListeners.add(tabListener_in);
            }
        }
        if (hostListener == null && channelSource != null && channelSource instanceof datasource.DefaultChannelSource) {
            hostListener = new ChannelSourceListener(this);

            datasource.DefaultChannelSource channelSource_in = (datasource.DefaultChannelSource) this.channelSource;
            // Keyed by this object's hash code and held through a WeakReference; release removes
            // the listener.
            channelSource_in.listeners.put(this.hashCode(), new WeakReference(this.hostListener));
        }

        // Must exist before any load, because rebuildChannels and updateControllers write into it.
        pagerAdapter = new FeedPagerAdapter(config.context);

        // The source is initialised with the locale before any channel request.
        channelSource.init(config.locale);

        // With a feed service the first load waits for its loadChannels callback; without one,
        // channels load right away.
        if (config.feedService != null) {
            feedservice.FeedService feedService = config.feedService;
            feedservice.FeedService.Callback feedCallback_in = feedCallback;
            ((DefaultFeedService) feedService).setCallback(feedCallback_in);
        } else {
            refreshChannels();
        }

        onThemeChanged();
    }

    /**
     * Recomputes visibleChannels, rebuilds controllers, gives the full list to the presenter and
     * scrolls to channelId, or to the first page when the id is negative.
     */
    public final void rebuildChannels(long channelId) {
        visibleChannels = filterChannels(channelEntities);
        formatChannelIds(visibleChannels);

        boolean shouldOptimize;
        feedservice.FeedService feedService;
        // A first-page-only build is possible only when the target is absent, at position 0 or not
        // positive, and a feed service exists; its isLoadAllChannels then decides. A target at
        // position 3 always forces a full build so page 3 exists.
        if ((channelId <= 0L || indexOfChannel(channelId) <= 0) && (feedService = config.feedService) != null) {
            shouldOptimize = ((DefaultFeedService) feedService).isLoadAllChannels();
        } else {
            shouldOptimize = true;
        }
        updateControllers(shouldOptimize);

        channeledit.ChannelPresenter channelPresenter = this.channelPresenter;
        if (channelPresenter != null) {
            List<ChannelEntity> channelList = this.channelEntities;
            channeledit.DefaultChannelPresenter channelPresenter_in = (channeledit.DefaultChannelPresenter) channelPresenter;
            channelPresenter_in.setChannels(channelList);

        }

        if (channelId >= 0) {
            scrollToChannel(channelId);
        } else {
            scrollToChannel(-1);
        }
    }

    /**
     * Shows cached channels at once when there are any and no force flag is set, then refreshes
     * from the network if shouldRefreshChannels says so. Otherwise it requests without the cache.
     * Only the cached path reaches the code that clears the force flag.
     */
    public final void refreshChannels() {
        List channels = channelSource.getCachedChannels();
        boolean forceUpdate = ArkSettingFlags
                .getBoolean((new StringBuilder("6FC9D6C710AFAFC237A930B51068C77E")).append(config.channelKey).toString(), false);

        if (!collection.ListUtils.isEmpty(channels) && !forceUpdate) {
            channelEntities = new ArrayList(channels);
            rebuildChannels(-1L);
            if (shouldRefreshChannels()) {
                requestChannels(-1L, true, true, false);
            }
        } else {
            requestChannels(-1L, false, false, false);
        }
    }

    public final boolean isChannelListExpired() {
        String key = new StringBuilder("3568B9EC58808427FC628D15CE70DA9A").append(config.channelKey).toString();
        long timeStamp = ArkSettingFlags.getLongValue(key);
        // A missing or zero stored time counts as fresh, not expired.
        if (timeStamp <= 0L) {
            return false;
        }

        long diff = System.currentTimeMillis() - timeStamp;
        int intervalCfg = 6;
        String channel_list_update_interval = "channel_list_update_interval";
        // Defaults to 6 when unset. For example, 6 hours gives 21,600,000 ms, so a list saved 7
        // hours ago is expired.
        int interval = ConfigUtil.getInt(intervalCfg, channel_list_update_interval);

        // interval is configured in hours
        return diff >= interval * 3600000L;
    }


    /**
     * Optionally shows a spinning loading dialog with a 15 s timeout, then sends a channel request
     * carrying the common parameters. ChannelRequestCallback receives the cache flag, refresh flag
     * and target id.
     */
    public final void requestChannels(long id, boolean fromCache, boolean isRefresh, boolean showLoading) {
        if (showLoading) {

            if (loadingDialog == null) {
                loadingDialog = new feedlist.LoadingDialog(config.context);
            }
            feedlist.LoadingDialog loadingDialog = this.loadingDialog;
            loadingDialog.init();
            loadingDialog.messageView.setText(ij.ResUtils.getString("iflow_loading"));
            loadingDialog.dialog.show();
            if (loadingDialog.iconView != null) {
                // The rotation is built once and reused; a relative pivot of 0.5 on both axes
                // spins the icon about its centre once every 1500 ms, and a repeat count of -1 is
                // Animation.INFINITE.
                if (loadingDialog.iconView.getAnimation() == null) {
                    loadingDialog.rotateAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
                    loadingDialog.rotateAnimation.setDuration(1500L);
                    loadingDialog.rotateAnimation.setInterpolator(new LinearInterpolator());
                    loadingDialog.rotateAnimation.setRepeatCount(-1);
                    loadingDialog.rotateAnimation.setRepeatMode(-1);
                    loadingDialog.iconView.setAnimation(loadingDialog.rotateAnimation);
                }
                loadingDialog.iconView.getAnimation().start();

            }

            loadingDialog.isShowing = true;

            Runnable timeoutTask = this.timeoutTask;
            // Clearing any pending timeout first means only the latest loading request's 15 s
            // window applies.
            dispatch.EventDispatcher.removeCallbacks(timeoutTask);

            long delayTime = 15000L;
            dispatch.EventDispatcher.postDelayed(2, timeoutTask, delayTime);
        }
        requestcore.RequestParams requestParams = new requestcore.RequestParams();
        // When no common parameters exist, the request carries only the payload id.
        HashMap extraParams = request.CommonParams.getParams();
        if (extraParams != null) {
            Map map = extraParams;
            Set set = map.entrySet();
            Iterator iterator_1 = set.iterator();

            Map.Entry entry;

            do {
                if (!iterator_1.hasNext()) {
                    break;
                }

                entry = (Map.Entry) iterator_1.next();
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                requestParams.addParam(key, value);
            } while (true);
        }
        payload.PayloadBundle payloadbundle = requestParams.getPayload();
        // Tags the request payload with this controller's hash code.
        payloadbundle.putInt("payload_request_id", hashCode());

        ChannelRequestCallback requestListener = new ChannelRequestCallback(this, fromCache, isRefresh, id);
        channelSource.requestChannels(fromCache, requestParams, requestListener);
    }

    /**
     * Stores the given list object itself, not a copy, then rebuilds. A channelId of -1 prefers a
     * pending selection, which is consumed, and otherwise keeps the current channel.
     */
    public static void applyChannels(FeedPagerController canPagerController, List list, long channelId) {
        canPagerController.channelEntities = list;
        if(channelId == -1L) {
            if(canPagerController.pendingChannelId != -1L) {
                canPagerController.rebuildChannels(canPagerController.pendingChannelId);
                canPagerController.pendingChannelId = -1L;
            } else {
                canPagerController.rebuildChannels(canPagerController.getCurrentChannelId());
            }
        } else {
            canPagerController.rebuildChannels(channelId);
        }
    }

    /**
     * Merges the new list into channelEntities through the channel manager; requires initViews to
     * have created that manager.
     */
    public static void notifyChannelsChanged(FeedPagerController canPagerController, List list) {

        formatChannelIds(list);
        canPagerController.channelManager.mergeChannels(canPagerController.channelEntities, list);
        formatChannelIds(list);
    }

    /**
     * Reports a one-based position, so index 0 is logged as 1, and always marks the channel as
     * default.
     */
    public final void statChannelEnter(int index, Channel channel) {
        statChannelMark(channel, index + 1, "enter", true);
    }


    /**
     * Unlike statChannelEnter, this passes the index through unchanged along with the caller's
     * default flag.
     */
    public static void statChannelAppear(FeedPagerController canUCController, Channel channel, int index, boolean isDefaultCh) {
        canUCController.statChannelMark(channel, index, "appear", isDefaultCh);
    }

    /**
     * Sends host event 100243 with open type 1. If no channels are loaded yet, it also takes the
     * host's list and rebuilds on the first page.
     */
    public static void requestHostChannels(FeedPagerController canUCController) {
        wj.EventParams ekvs = wj.EventParams.obtain();
        ekvs.put(tj.ContentKeys.OPEN_TYPE, 1);
        if (canUCController.getHost() != null) {
            canUCController.getHost().sendEvent(100243, ekvs);
        }
        if (canUCController.getHost() != null && collection.ListUtils.isEmpty(canUCController.channelEntities)) {
            canUCController.channelEntities = canUCController.getHost().getChannels();
            canUCController.rebuildChannels(-1L);
        }
    }

    /**
     * Returns the first visible position whose entity id equals channelId, or whose
     * ChannelHelper.getChId1 value equals its string form. Returns -1 for an empty list or no
     * match; null entries are skipped.
     */
    public final int indexOfChannel(long channelId) {
        if (collection.ListUtils.isEmpty(visibleChannels)) {
            return -1;
        }
        for (int i = 0; i < visibleChannels.size(); i++) {
            ChannelEntity entity = (ChannelEntity) visibleChannels.get(i);
            if (entity != null && (entity.getId() == channelId
                    || q30.StringUtils2.isEqual(ChannelHelper.getChId1(entity.getId()), String.valueOf(channelId)))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * For example, a 120 px header with progress 0.25 gives 0.75 × -120 = -90 px, and progress 1.0
     * gives 0.
     */
    public final void updateTranslation() {
        if (slideProgress == null) {
            return;
        }
        int i = headerLayout.getHeight();
        viewPager.setTranslationY((1.0F - slideProgress) * -i);
    }

    public final void setChannelPresenter(channeledit.DefaultChannelPresenter channelPresenter_out) {
        channelPresenter = channelPresenter_out;
    }

    /**
     * Does nothing before initViews. An unknown id selects page 0 and tab 0 when pages exist. A
     * known id animates to its page, or, if it is already current, only resyncs the tab indicator
     * because no page-change event will fire.
     */
    public final void scrollToChannel(long channelId) {
        if (viewPager == null || tabLayout == null) {
            return;
        }
        int i;

        i = indexOfChannel(channelId);
        if (i < 0) {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 0) {
                viewPager.setCurrentItem(0);
                TabLayout.Tab tab = tabLayout.getTabAt(0);
                tabLayout.selectTab(tab, true);
            }
        } else {
            ViewPager pager = viewPager;
            int current = pager.getCurrentItem();
            if (current != i) {
                pager.setCurrentItem(i, true);
            } else {
                tabLayout.setScrollPosition(current, 0.0F, true, true);
            }
        }

    }

    /**
     * Searches pages in order. Group controllers are searched through their sub-pages and are
     * never returned themselves. Returns null for an empty id or before controllers exist.
     */
    public final feedapi.FeedListController findControllerById(String channelId) {
        if (feedControllers != null && !q30.StringUtils2.isEmpty(channelId)) {
            for (feedapi.FeedListController controller : (ArrayList<feedapi.FeedListController>) feedControllers) {
                if (controller instanceof channelgroup.ChannelGroupController) {
                    feedapi.FeedListController page = ((channelgroup.ChannelGroupController) controller).findChannelPage(channelId);
                    if (page != null) {
                        return page;
                    }
                    continue;
                }
                if (controller instanceof feedapi.FeedListController) {
                    feedapi.FeedListController page = (feedapi.FeedListController) controller;
                    if (TextUtils.equals(channelId, page.getChannelId())) {
                        return page;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Null when nothing is visible, when the pager index falls outside visibleChannels, or when
     * that entry is null.
     */
    public final Channel getCurrentChannel() {
        Channel channel;
        if (collection.ListUtils.isEmpty(visibleChannels)) {
            channel = null;
        } else {
            int i = viewPager.getCurrentItem();
            if (i < 0 || i >= visibleChannels.size()) {
                channel = null;
            } else {
                ChannelEntity cityChannelEntity = (ChannelEntity) visibleChannels.get(i);
                if (cityChannelEntity == null) {
                    channel = null;
                } else {
                    channel = (Channel) cityChannelEntity.getBizData();
                }
            }
        }

        return channel;
    }

    /**
     * Rebuilds every page controller from visibleChannels; flag false with channels limits it to
     * the first channel and clears contentReady. Old controllers are released only after the new
     * adapter is bound.
     */
    public final void updateControllers(boolean flag) {
        List oldControllers;

        if (!collection.ListUtils.isEmpty(feedControllers)) {
            // A copy is taken because feedControllers is replaced below but the old controllers
            // still need releasing.
            oldControllers = new ArrayList(feedControllers);
        } else {
            oldControllers = null;
        }

        ArrayList channels = visibleChannels;
        List shownChannels = channels;
        if (!flag && !collection.ListUtils.isEmpty(shownChannels)) {
            // only the first channel gets a controller until all are requested
            shownChannels = channels.subList(0, 1);
            contentReady = false;
        } else {
            contentReady = true;
        }

        ArrayList controllers = new ArrayList();
        for (ChannelEntity entity : (List<ChannelEntity>) shownChannels) {
            Channel channel = (Channel) entity.getBizData();
            long id = channel.id;
            controllers.add(createController(channel));
        }

        // The same list becomes both feedControllers and the adapter's list, so later inserts into
        // feedControllers reach the adapter.
        feedControllers = controllers;
        FeedPagerAdapter adapter = pagerAdapter;
        adapter.controllers = controllers;
        adapter.notifyDataSetChanged();
        // Setting the adapter again rebinds the pager so pages are rebuilt from the new list.
        viewPager.setAdapter(pagerAdapter);
        channelTitle.setVisibility(0);
        channelTitle.bindChannels(shownChannels);

        ArrayList markListeners = channeledit.ChannelMarkManager.getInstance().listeners;
        // Registers at most once across repeated rebuilds.
        if (!markListeners.contains(this)) {
            markListeners.add(this);
        }

        if (oldControllers != null && !collection.ListUtils.isEmpty(oldControllers)) {
            for (feedapi.FeedListController controller : (List<feedapi.FeedListController>) oldControllers) {
                controller.release();
                controller.destroyView();
            }
        }
    }

    /**
     * Prefers the sub-channel chosen inside a group page, then the visible channel at the current
     * page; returns -1 when neither exists.
     */
    public final long getCurrentChannelId() {
        ArrayList controllers = feedControllers;
        Channel channel = null;
        if (controllers != null) {
            int index = viewPager.getCurrentItem();
            if (index >= 0 && index < controllers.size()) {
                feedapi.FeedListController pageController = (feedapi.FeedListController) feedControllers.get(index);
                if (pageController instanceof channelgroup.ChannelGroupController) {
                    channel = ((channelgroup.ChannelGroupController) pageController).getCurrentChannel();
                }
            }
        }

        Channel channel_out = channel;
        if (channel == null) {
            channel_out = getCurrentChannel();
        }

        return channel_out != null ? channel_out.id : -1L;
    }


    public final int getCurrentIndex() {
        return viewPager.getCurrentItem();
    }

    /**
     * Assumes the pager's current index is within feedControllers.
     */
    public final void refreshCurrent() {
        if (!collection.ListUtils.isEmpty(feedControllers)) {
            feedapi.FeedListController pageController = (feedapi.FeedListController) feedControllers.get(viewPager.getCurrentItem());
            pageController.refreshData();
        }
    }

    /**
     * Stores the flag even when no channel is current; with id -1 it skips stats and visibility
     * dispatch. Becoming visible restarts both stay-time timers. Hiding logs the stay time only if
     * a start time was recorded, then notifies the list and the pager.
     */
    public final void setUserVisible(boolean flag) {
        visible = flag;
        long channelId = getCurrentChannelId();
        boolean flag_out = flag;
        if (channelId == -1L) {
            return;
        }

        if (flag_out) {
            ArkFeedTimeStatLogServerHelper.SingletonHolder.getInstance().switchChannel(channelId);
            ArkFeedTimeStatWaHelper.SingletonHolder.getInstance().switchChannel(channelId);
        } else {
            if (ArkFeedTimeStatLogServerHelper.SingletonHolder.getInstance().stayStartTime > 0) {
                ArkFeedTimeStatLogServerHelper.SingletonHolder.getInstance()
                        .statChannelStayTime(true);
            }
            ArkFeedTimeStatWaHelper.SingletonHolder.getInstance().switchChannel(channelId);
        }

        TouchInterceptViewPager pager = viewPager;
        if (pager != null && pager.getChildCount() > 0) {
            // Only a FeedListView page gets the list-level visibility dispatch on its recycler
            // view.
            View view = ((feedapi.FeedListController) feedControllers.get(pager.getCurrentItem())).getView();
            if (view instanceof feedview.FeedListView) {
                feedview.FeedListView baseFeedListView = (feedview.FeedListView) view;
                VisibilityDispatcher.dispatchListVisibility(baseFeedListView.recyclerView, flag_out);
            }

        }

        if (!flag) {
            VisibilityDispatcher.dispatchHide(viewPager);
            return;
        }
        VisibilityDispatcher.dispatchShow(viewPager);
    }

    @Stat
    private void statChannelMark(Channel channel, int position, String action, boolean isDefaultCh) {
        String channelId = String.valueOf(channel.id);
        stat.StatModule.StatEvent event = ij.StatEventFactory.create("1fc3b2d2b7a961f2bbb8962f6f152706");
        event.putInt(position, "ch_pos");
        String key = "action";
        event.put(key, action);

        event.putBoolean("ch_isdefault", isDefaultCh);

        key = "ch_id";
        event.put(key, channelId);
        event.commit();
    }

    /**
     * Tears down in sequence: page controllers, adapter, location provider, source listener,
     * notifications, presenter listener and mark listener. Finally it clears the host, so
     * host-dependent paths such as timeoutTask skip their host work afterwards.
     */
    public final void release() {
        if (!collection.ListUtils.isEmpty(feedControllers)) {
            for (feedapi.FeedListController controller : (ArrayList<feedapi.FeedListController>) feedControllers) {
                controller.release();
                controller.destroyView();
            }
        }

        FeedPagerAdapter adapter = pagerAdapter;
        if (adapter != null) {
            adapter.release();
        }

        LocationAccess locationService = config.locationService;
        if (locationService != null && ((LocationAccess) locationService).getLocationProvider() != null) {
            ((LocationAccess) config.locationService).getLocationProvider().destroy();
        }

        if (channelSource instanceof datasource.DefaultChannelSource) {
            datasource.DefaultChannelSource channelSource_in = (datasource.DefaultChannelSource) channelSource;
            datasource.DefaultChannelSource.Listener hostListener_in = hostListener;
            channelSource_in.removeListener(hostListener_in);
        }

        notification.NotificationCenter.getInstance().unregisterAll(notificationListener);

        if (channelPresenter != null) {
            channeledit.DefaultChannelPresenter channelPresenter_in = (channeledit.DefaultChannelPresenter) channelPresenter;
            channelPresenter_in.setListener(null);
        }


        ArrayList markListeners = channeledit.ChannelMarkManager.getInstance().listeners;

        if (!collection.ListUtils.isEmpty(markListeners)) {
            Iterator iterator_1 = markListeners.iterator();

            // Removing through the iterator avoids ConcurrentModificationException and drops every
            // entry that is this controller.
            do {
                if (!iterator_1.hasNext()) {
                    break;
                }

                if (iterator_1.next() == this) {
                    iterator_1.remove();
                }
            } while (true);

        }

        config.host = null;
    }


    /**
     * Returns true for the six handled event ids and false for all others.
     */
    @Override
    public final boolean handleEvent(int msgId, wj.EventParams params, wj.EventParams params_out) {

        boolean ret = true;
        switch (msgId) {
            case 100116:
            {
                // Collects the entities to show in the channel editor; city channels are included
                // only when CityChannelModel.shouldShowCity allows it.
                if (!collection.ListUtils.isEmpty(channelEntities)) {
                    ArrayList arraylist = new ArrayList();
                    Iterator iterator = channelEntities.iterator();

                    do {
                        if (!iterator.hasNext()) {
                            break;
                        }

                        ChannelEntity channelEntity = (ChannelEntity) iterator.next();
                        if (channelEntity != null && (channelEntity.getBizData() instanceof Channel)) {
                            Channel channel = (Channel) channelEntity.getBizData();
                            // Clears every selection mark so only the current channel ends up
                            // marked below. filterChannels keeps the same entity objects, so
                            // getCurrentChannel returns one of these channels.
                            channel.isCurrentSelect = false;
                            if (config.locationService != null && ((LocationAccess) config.locationService).getCityModel() != null) {
                                if (((LocationAccess) config.locationService).getCityModel().isCityChannel(channel.id)) {
                                    com.uc.ark.sdk.components.location.model.CityChannelModel cityModel = ((LocationAccess) config.locationService).getCityModel();
                                    List list = channelEntities;
                                    boolean fix = com.uc.ark.sdk.components.location.model.CityChannelModel.shouldShowCity(list, cityModel.cityInfo);
                                    if (fix) {
                                        arraylist.add(channelEntity);
                                    }
                                } else {
                                    arraylist.add(channelEntity);
                                }
                            } else {
                                arraylist.add(channelEntity);
                            }
                        }

                    } while (true);

                    Channel channel1 = getCurrentChannel();
                    if (channel1 != null) {
                        channel1.isCurrentSelect = true;
                    }

                    ChannelEditOpener editWidgetListener = config.channelEditHandler;
                    if (editWidgetListener != null) {
                        ChannelSource channelSource1 = channelSource;
                        ((ChannelEditOpener) editWidgetListener).open(channelSource1, this, arraylist);
                    }
                }
                // Clears the edit red-dot preference for the presenter's scene even when there are
                // no channels to show.
                if (channelPresenter != null) {
                    String redDotKey = "pref_key_channel_edit_red_dot_state_" + ((channeledit.DefaultChannelPresenter) channelPresenter).scene;
                    prefs.PreferenceStore.setBoolean(redDotKey, false);
                }
            }
            break;

            case 100176:
            {
                // The payload must hold a Long channel id; the lookup and any add are done by
                // selectChannel.
                long l1 = (Long) params.get(tj.ContentKeys.CHANNEL_ID);
                String appChannelFilterId = (String) params.get(tj.ContentKeys.CHANNEL_FILTER_ID);
                selectChannel(l1);
            }
            break;

            case 100246:
            {
                long ret_out = (Long) params.get(tj.ContentKeys.CHANNEL_ID);
                feedsdk.FeedPagerConfig feedService = config;
                LocationAccess citilocationService = feedService.locationService;
                // Starts a city-channel request for the given id using the config's HTTP client,
                // language and locale, only when a location service exists.
                if (citilocationService != null) {

                    httpclient.HttpRequester httpService = feedService.httpClient;
                    com.uc.ark.sdk.components.location.model.CityChannelModel cityLocationModel = ((LocationAccess) citilocationService).getCityModel();
                    feedsdk.FeedPagerConfig feedService2 = config;
                    String lang = feedService2.language;
                    String locale = feedService2.locale;
                    (new city.CityChannelRequest(httpService, this, cityLocationModel)).request(ret_out, lang, locale);
                }
            }
            break;

            case 100249:
            {
                updateCityChannel();
            }
            break;

            case 100261:
            {
                // Requests channels straight from the network (no cache) for the given id, then
                // passes any non-empty channel list to the host.
                requestChannels((Long) params.get(tj.ContentKeys.CHANNEL_ID), false, false, false);

                List list = (List) params.get(tj.ContentKeys.CHANNEL_LIST);
                if (list != null && list.size() > 0 && getHost() != null) {
                    getHost().updateChannelList(list);
                }
            }
            break;

            case 100262:
            {
                long id = (Long) params.get(tj.ContentKeys.CHANNEL_ID);
                // -1 means no target, so the current page stays as it is.
                if (-1L != id) {
                    scrollToChannel(id);
                }
            }
            break;

            default:
                ret = false;
                break;

        }

        return ret;
    }

    @Override
    public final void onThemeChanged() {
        // channelTitle is used without a null check, so this needs the title built by initViews;
        // the header and pager get the wallpaper colour when present.
        channelTitle.refreshTheme();
        if (headerLayout != null) {
            View head = headerLayout;
            head.setBackgroundColor(ColorResolver.getColor("wallpaper_color"));
        }
        if (viewPager != null) {
            View viewPager_in = viewPager;
            viewPager_in.setBackgroundColor(ColorResolver.getColor("wallpaper_color"));
        }
    }


    @Override
    public final void onMarkChanged(int i1, long chId) {
        tab.ChannelTabView tab = null;

        if (tabLayout != null) {
            int step = tabLayout.tabs.size();
            for (int k = 0; k <= step; k++) {
                TabLayout.Tab tabItem = tabLayout.getTabAt(k);
                if (tabItem != null) {
                    tab.ChannelTabView item = tabItem.customView;
                    if (item != null && chId == item.channelId) {
                        tab = item;
                        break;
                    }
                }
            }
        }

        if (tab != null) {
            tab.channelMark = i1;
            tab.invalidate();
        }

        ChannelEntity channelEntity = null;
        if (!collection.ListUtils.isEmpty(channelEntities)) {
            for (ChannelEntity channelEntity1 : channelEntities) {
                // Searches the full list, so channels without a visible tab are updated too.
                if (channelEntity1.getId() == chId) {
                    channelEntity = channelEntity1;
                    break;
                }
            }
        }

        if (channelEntity != null) {
            ((Channel) channelEntity.getBizData()).op_mark_enable = false;
            channelSource.updateChannel(channelEntity, new ChannelMarkUpdateCallback(this));
        }
    }

    /**
     * Wraps updateCityChannel so it can be posted as a Runnable.
     */
    public final class CityChangeTask implements Runnable {
        @Override
        public final void run() {
            FeedPagerController.this.updateCityChannel();
        }

    }

    /**
     * Receives the channel, the pager config and this controller as the UI event handler;
     * returning null leaves a null page entry.
     */
    public interface ControllerFactory {
        feedapi.FeedListController create(Channel channel, feedsdk.FeedPagerConfig canPagerSettings, UiEventHandler uihander);
    }

    /**
     * Registered for four notification types in the constructor and unregistered by release.
     */
    private notification.NotificationListener notificationListener;

    public final Runnable timeoutTask;

}
