/*
 * Abstract controller that ties one feed channel's list view to a ContentRequester cache.
 * initialize() must run first: it builds the items list, which doubles as the adapter's data,
 * creates the adapter and listeners, and registers for notifications and data callbacks.
 * attachView then binds a FeedListView and starts loading. loadData, doRefresh, loadHistory and
 * the content-request methods send requests, and the callbacks copy the requester's cached channel
 * list into items before notifying the adapter. The requesting, pendingReload and lastLoadTime
 * fields coordinate overlapping loads, and detachView and destroy undo the binding and the
 * registrations.
 */
package com.uc.ark.sdk.components.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RecyclerAdapter;

import config.ConfigUtil;
import ij.ResUtils;
import ij.StatEventFactory;
import collection.ListUtils;
import com.uc.ark.annotation.Stat;
import com.uc.ark.base.setting.ArkSettingFlags;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.config.ChannelConfig;
import com.uc.ark.sdk.core.CoreContext;

import requester.ContentRequester;
import wj.EventParams;
import channel.ChannelContext;
import feedapi.FeedListController;
import feedapi.PageLifecycleListener;
import feedapi.UiEventDispatcher;
import gj.UiEventHandler;
import feedsupport.ChannelLoadState;
import feedsupport.ExposureTracker;
import feedsupport.LoadMoreHandler;
import feedsupport.LoadingHelper;
import feedsupport.PullRefreshHandler;
import feedsupport.RefreshTask;
import feedsupport.ShortcutStartTask;

import feedview.FeedListView;

import parse.IdParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import tj.ContentKeys;
import netstate.NetworkUtils;

import notification.Notification2;
import notification.NotificationCenter;
import notification.NotificationListener;
import notification.NotificationType;

import presenter.BizPresenter;

import refreshview.LoadMoreLayout;
import refreshview.RefreshLayout;

import requestcore.RequestParams;
import request.RequestService;
import requestcore.ResultCallback;

import payload.PayloadBundle;
import stat.StatModule;
import themeadapter.ThemeAdapter;

import dispatch.EventDispatcher;
import tracking.FeedTracker;

/**
 * Subclasses must supply createAdapter and may override createLoadingHelper, onDataChanged,
 * onLoadComplete, onHistoryLoaded and onScrolled, which do nothing here.
 */
public abstract class BaseFeedListViewController implements FeedListController, ChannelContext {

    /**
     * Built in initialize from a ChannelParamsProvider over this controller; every request method
     * reads it, so none may run before initialize.
     */
    private RequestParamsFactory requestFactory;

    /**
     * One listener is registered for four notification types in initialize and removed in a single
     * unregisterAll call in destroy.
     */
    private NotificationListener notificationListener = new NotificationListener() {
        @Override
        public final void onNotification(Notification2 notification) {
            int type = notification.id;
            if (type == NotificationType.THEME_CHANGED) {
                BaseFeedListViewController.this.notifyThemeChanged();
            } else if (type == NotificationType.CONTENT_UPDATED) {
                ContentEntity contentEntity = (ContentEntity) notification.data;
                BaseFeedListViewController baseFeedListViewController = BaseFeedListViewController.this;
                // The channel id is parsed as a long for every CONTENT_UPDATED notification, so
                // channelId must hold a numeric string or the parse throws NumberFormatException.
                if (contentEntity != null && contentEntity.getChannelId() == Long.parseLong(baseFeedListViewController.channelId)) {
                    baseFeedListViewController.pickDataHelper.updateItem("" + contentEntity.getChannelId(), contentEntity, null);
                }
            } else if (type == NotificationType.STATE_ON) {
                // postValue lets this run on any thread, and LiveData hands the value to observers
                // on the main thread.
                BaseFeedListViewController.this.refreshState.postValue(Boolean.TRUE);
            } else if (type == NotificationType.STATE_OFF) {
                BaseFeedListViewController.this.refreshState.postValue(Boolean.FALSE);
            }
        }
    };

    private ContentRequester.DataListener dataListener = new ContentRequester.DataListener() {
        @Override
        public final void onDataLoaded(@NonNull String loadedChannelId, List<ContentEntity> list, PayloadBundle<String> payloadBundle) {
            // The requester reports loads for all channels, so loads for other channel ids are
            // ignored.
            if (loadedChannelId.equals(BaseFeedListViewController.this.channelId)) {
                Runnable task = new Runnable() {
                    @Override
                    public final void run() {
                        BaseFeedListViewController baseFeedListViewController = BaseFeedListViewController.this;
                        List<ContentEntity> cached = baseFeedListViewController.pickDataHelper.getChannelContent(baseFeedListViewController.channelId);
                        // The item list is replaced only when the cache holds something, so an
                        // empty cache leaves the current items on screen.
                        if (!ListUtils.isEmpty(cached)) {
                            BaseFeedListViewController.this.items.clear();
                            BaseFeedListViewController.this.items.addAll(cached);
                        }
                        List loaded = list;
                        // The timestamp is saved and the adapter notified only when the load
                        // returned items. The settings key is the fixed prefix followed by the
                        // channel id, so each channel keeps its own last-load time.
                        if (loaded != null && loaded.size() > 0) {
                            BaseFeedListViewController.this.lastLoadTime = System.currentTimeMillis();
                            ArkSettingFlags.setLongValue("BFF447C538E98808DC3C5CDB3B15983A" + BaseFeedListViewController.this.channelId, BaseFeedListViewController.this.lastLoadTime, false);
                            BaseFeedListViewController.this.onDataChanged();
                            BaseFeedListViewController.this.listAdapter.notifyDataSetChanged();
                        }
                    }
                };
                // The update runs at once on the main thread; from any other thread it is handed
                // to EventDispatcher with id 2 instead of touching the list here.
                if (EventDispatcher.isOnMainThread()) {
                    task.run();
                } else {
                    EventDispatcher.register(2, task);
                }
            }
        }

        @Override
        public final void onItemInserted(int position, ContentEntity contentEntity, @NonNull String insertedChannelId) {
            if (TextUtils.equals(insertedChannelId, BaseFeedListViewController.this.channelId)) {
                // A position equal to the list size appends the item. Larger positions are dropped
                // without notifying the adapter, which avoids an IndexOutOfBoundsException from
                // add.
                if (position <= BaseFeedListViewController.this.items.size()) {
                    BaseFeedListViewController.this.items.add(position, contentEntity);
                    RecyclerAdapter adapter = BaseFeedListViewController.this.listAdapter;
                    // The list index is converted by the adapter before notifying, so the
                    // adapter's own position scheme is respected.
                    adapter.notifyItemInserted(adapter.toAdapterPosition(position));
                }
            }
        }
    };
    protected ChannelConfig channelConfig;
    public String channelId;
    public String channelName;
    public String channelType;
    public String subChannelId;
    public FeedListView contentView;
    protected CoreContext coreContext;
    public final Context context;
    public boolean enabled = true;
    protected UiEventDispatcher eventDispatcher;
    protected RefreshLayout.OnRefreshListener headerRefreshListener;
    public boolean isForeground = false;
    /**
     * The same list object the adapter holds as its data, so every change here must be followed by
     * an adapter notify call.
     */
    public ArrayList items;
    protected RecyclerAdapter listAdapter;
    public boolean loadMoreEnabled;
    public String loadingTip;
    /**
     * When non-null, this overrides the channel config's pull setting in attachView; null means
     * the config decides.
     */
    public Boolean overridePullEnable;
    protected LoadMoreLayout.OnLoadMoreListener pagingListener;
    protected ContentRequester pickDataHelper;
    protected PageLifecycleListener pickLifecycleListener;
    public RecyclerView recyclerView;
    public boolean refreshing = false;
    public final MutableLiveData<Boolean> refreshState = new MutableLiveData<>();
    /**
     * True from the moment loadNewContent or requestNewContent sends a request until its callback
     * runs; loadData checks it to avoid a second overlapping refresh.
     */
    public boolean requesting = false;
    public long requestSeq;
    protected BizPresenter wpkBizPresenter;
    protected LoadingHelper wpkLoadingHelper;

    public BaseFeedListViewController(Context context) {
        this.context = context;
    }

    /**
     * Requires initialize to have run first, because listAdapter is used without a null check.
     */
    public void attachView(FeedListView view) {
        Context context = this.context;
        if (view == null) {
            view = new FeedListView(context);
        }
        ChannelConfig config = this.channelConfig;
        if (config != null) {
            // If the channel disables either pull or load-more, the supplied view is discarded for
            // a fresh FeedListView and load-more is turned off in this controller. The view's own
            // flags are then copied from the config either way.
            if (!config.getPull_enable() || !this.channelConfig.getLoad_more_enable()) {
                view = new FeedListView(context);
                this.loadMoreEnabled = false;
            }
            view.pullEnabled = this.channelConfig.getPull_enable();
            view.loadMoreEnabled = this.channelConfig.getLoad_more_enable();
        }
        this.contentView = view;
        view.tipTemplate = this.loadingTip;
        this.recyclerView = view.recyclerView;
        this.listAdapter.prepare();
        this.recyclerView.setAdapter(this.listAdapter);
        this.wpkLoadingHelper = createLoadingHelper();
        this.contentView.setOnRefreshListener(this.headerRefreshListener);
        this.contentView.setOnLoadMoreListener(this.pagingListener);
        Boolean pullEnable = this.overridePullEnable;
        if (pullEnable != null) {
            // Applied after the config flags so the override wins.
            this.contentView.pullEnabled = pullEnable;
        }
        // A foreground channel goes through loadData and its freshness rules; a background one
        // fetches only when it has no items yet.
        if (this.isForeground) {
            loadData();
        } else if (ListUtils.isEmpty(this.items)) {
            loadNewContent();
        }
    }

    /**
     * The default has no loading helper, which is why every use of wpkLoadingHelper is
     * null-checked.
     */
    public LoadingHelper createLoadingHelper() {
        return null;
    }

    public void detachView() {
        this.isForeground = false;
        if (this.contentView != null) {
            // Listeners are cleared before reset so the view cannot call back into this controller
            // after it is detached; pullEnabled goes back to true for whoever uses the view next.
            this.contentView.setOnLoadMoreListener((LoadMoreLayout.OnLoadMoreListener) null);
            this.contentView.setOnRefreshListener(null);
            this.contentView.pullEnabled = true;
            this.contentView.reset();
        }
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
        }
        if (this.wpkLoadingHelper != null) {
            this.wpkLoadingHelper.release();
        }
        this.contentView = null;
        this.recyclerView = null;
    }

    /**
     * Marks the channel as not shown and passes false to ExposureTracker for the current list.
     */
    public void pauseLoading() {
        this.isForeground = false;
        ExposureTracker.track(this.recyclerView, false);
    }

    /**
     * Must run once after the channel fields are set and before attachView. pickDataHelper is
     * checked here but used without a check at the end, so it must be set before this call.
     */
    public void initialize() {
        this.items = new ArrayList();
        this.requestFactory = new RequestParamsFactory(new ChannelParamsProvider(this));
        this.listAdapter = createAdapter(this.context, this.channelType, this.coreContext, this.eventDispatcher);
        // Shares the list itself rather than a copy, so the adapter always reads the current
        // items.
        this.listAdapter.data = this.items;
        this.pagingListener = new LoadMoreHandler(this);
        this.headerRefreshListener = new PullRefreshHandler(this);
        if (this.pickDataHelper != null) {
            this.pickDataHelper.bindChannel(this.channelName);
            List<ContentEntity> cached = this.pickDataHelper.getChannelContent(this.channelId);
            if (!ListUtils.isEmpty(cached)) {
                this.items.clear();
                this.items.addAll(cached);
                // A short cache triggers a network fetch for fresh content, while a longer one is
                // just shown. For example, 3 cached items lead to requestNewContent, and 5 lead to
                // onDataChanged only.
                if (cached.size() <= 4) {
                    requestNewContent();
                } else {
                    onDataChanged();
                }
                cached.size();
            }
        }
        NotificationCenter.getInstance().register(NotificationType.THEME_CHANGED, this.notificationListener);
        NotificationCenter.getInstance().register(NotificationType.CONTENT_UPDATED, this.notificationListener);
        NotificationCenter.getInstance().register(NotificationType.STATE_ON, this.notificationListener);
        NotificationCenter.getInstance().register(NotificationType.STATE_OFF, this.notificationListener);
        this.pickDataHelper.addDataListener(hashCode(), this.dataListener);
        // Restores the last-load time stored by dataListener, so the ten-minute check in loadData
        // holds across restarts.
        this.lastLoadTime = ArkSettingFlags.getLongValue("BFF447C538E98808DC3C5CDB3B15983A" + this.channelId);
    }

    public void smoothScrollToTop(boolean smooth) {
        if (this.recyclerView != null) {
            if (smooth) {
                // Jump close to the top first so the smooth scroll stays short
                if (this.recyclerView.getChildAdapterPosition(this.recyclerView.getChildAt(0)) > 10) {
                    this.recyclerView.scrollToPosition(10);
                }
                this.recyclerView.smoothScrollToPosition(0);
                return;
            }
            this.recyclerView.scrollToPosition(0);
        }
    }

    public void onScrolled(int dx, int dy) {
    }

    public void onHistoryLoaded(RequestParams requestParams) {
    }

    public void onLoadComplete() {
    }

    /**
     * Undoes initialize. It also nulls eventDispatcher, after which reportCardEvent does nothing
     * and handleEventListener would throw.
     */
    public void destroy() {
        this.items.clear();
        this.pickDataHelper.removeDataListener(this.dataListener);
        NotificationCenter.getInstance().unregisterAll(this.notificationListener);
        this.eventDispatcher = null;
        this.wpkBizPresenter = null;
    }

    public void notifyThemeChanged() {
        // The RecyclerAdapter is used through its ThemeAdapter type; before initialize it is null
        // and nothing happens.
        ThemeAdapter themeAdapter = this.listAdapter;
        if (themeAdapter != null) {
            themeAdapter.onThemeChanged();
        }
    }

    @Stat
    public void statScrollChannel(String channel, int direction) {
        // Records the channel and scroll direction as one stat event, committed at once.
        StatModule.StatEvent event = StatEventFactory.create("4b40a1a7532cb8d2ffe29ea3f96cb71e");
        event.put("ch_id1", channel);
        event.putInt(direction, "srl_drt");
        event.commit();
    }

    /**
     * Called when a refresh finishes. It shows a count tip, ends the view's refresh and load-more
     * states, tells the loading helper and the presenter, then calls the onLoadComplete hook even
     * when no view is attached.
     */
    public static void onRefreshResult(BaseFeedListViewController controller, boolean manual, List list, int count, boolean success, int extraCode, String message, int status) {
        Objects.toString(list);
        FeedListView view = controller.contentView;
        if (view != null) {
            if (success) {
                // Counts above 99 are capped for display: 120 becomes "99+", while 7 stays "7".
                // Every "$" in the tip template is replaced by this text.
                String countText = count > 99 ? "99+" : "" + count;
                // A channel's own tip template comes first. Without one, a connected device gets
                // the default load tip and an offline one the network-error tip, even when the
                // refresh itself succeeded.
                if (!TextUtils.isEmpty(view.tipTemplate)) {
                    view.showTip(view.tipTemplate.replace("$", countText));
                } else if (NetworkUtils.isConnected()) {
                    view.showTip(ResUtils.getString("iflow_load_data_tip").replace("$", countText));
                } else {
                    view.showTip(ResUtils.getString("infoflow_network_error_tip"));
                }
            } else {
                view.showTip(ResUtils.getString("infoflow_network_error_tip"));
            }
            controller.contentView.onRefreshComplete(success);
            controller.contentView.setLoadMoreState(LoadMoreLayout.State.IDLE);
        }
        LoadingHelper loadingHelper = controller.wpkLoadingHelper;
        if (loadingHelper != null) {
            loadingHelper.onLoadFinished();
        }
        if (controller.wpkBizPresenter != null) {
            EventParams params = EventParams.obtain();
            params.put(ContentKeys.SUCCESS, success);
            params.put(ContentKeys.STATUS, status);
            params.put(ContentKeys.COUNT, count);
            params.put(ContentKeys.FROM_MANUAL, manual);
            // Event 100239 carries success, status, count and whether the refresh was manual. The
            // pooled params are recycled right after the synchronous dispatch, so the presenter
            // must not keep them.
            controller.wpkBizPresenter.dispatch(100239, params);
            params.recycle();
        }
        controller.onLoadComplete();
    }

    /**
     * Starts a "new" refresh for the channel. Nothing happens when no requester is set.
     */
    public static void doRefresh(BaseFeedListViewController controller, boolean manual) {
        if (controller.pickDataHelper != null) {
            BizPresenter presenter = controller.wpkBizPresenter;
            RequestParams extraParams = null;
            if (presenter != null) {
                EventParams params = EventParams.obtain();
                params.put(ContentKeys.CHANNEL_ID, controller.channelId);
                params.put(ContentKeys.IS_MANUAL, manual);
                controller.wpkBizPresenter.dispatch(100238, params);
                // The presenter can hand back extra request parameters by writing REQUEST_PARAMS
                // into the same EventParams during dispatch of 100238.
                Object result = params.get(ContentKeys.REQUEST_PARAMS);
                if (result instanceof RequestParams) {
                    extraParams = (RequestParams) result;
                }
                params.recycle();
            }
            RequestParamsFactory.Options options = new RequestParamsFactory.Options();
            options.refreshing = manual;
            options.type = "new";
            options.ownerId = controller.hashCode();
            options.seq = controller.requestSeq;
            options.channelKey = ShortcutStartTask.getChannelKey(controller.channelId);
            RequestParams requestParams = controller.requestFactory.create(options);
            if (extraParams != null) {
                // putAll lets presenter extras replace same-named keys built by the factory.
                requestParams.extras.putAll(extraParams.extras);
            }
            if (controller.wpkLoadingHelper != null) {
                controller.wpkLoadingHelper.onLoadStarted();
            }
            controller.refreshing = manual;
            String currentChannelId = controller.channelId;
            // Channels whose ids appear in the configured list get their cached content cleared
            // before an automatic refresh. On a manual refresh the cache is kept.
            boolean clearOnRefresh = IdParser.contains(ConfigUtil.getString("infoflow_refresh_new_channel_ids", ""), currentChannelId);
            if (clearOnRefresh && !controller.refreshing) {
                ContentRequester requester = controller.pickDataHelper;
                String cachedChannelId = controller.channelId;
                List<ContentEntity> cached = requester.channelCache.get(cachedChannelId);
                if (cached != null) {
                    cached.clear();
                }
            }
            // The third argument is false for those listed channels and true for all others.
            // RefreshCallback also receives the clear flag.
            controller.pickDataHelper.refresh(controller.channelId, true, !clearOnRefresh, controller.refreshing, requestParams, new RefreshCallback(controller, clearOnRefresh));
            LoadingHelper loadingHelper = controller.wpkLoadingHelper;
            if (loadingHelper != null) {
                loadingHelper.onLoadStarted();
            }
        }
    }

    /**
     * Finishes the view's load-more state with the result and reports it to the presenter as event
     * 100241.
     */
    public static void onLoadMoreResult(BaseFeedListViewController controller, boolean success, boolean hasMore) {
        LoadMoreLayout view = controller.contentView;
        if (view != null) {
            view.finishLoadMore(success, hasMore);
        }
        if (controller.wpkBizPresenter != null) {
            EventParams params = EventParams.obtain();
            params.put(ContentKeys.CHANNEL_ID, controller.channelId);
            params.put(ContentKeys.SUCCESS, success);
            params.put(ContentKeys.HAS_MORE, hasMore);
            controller.wpkBizPresenter.dispatch(100241, params);
            params.recycle();
        }
    }

    /**
     * Loads older ("his") content for the channel. It uses pickDataHelper without a null check, so
     * a requester must be set.
     */
    public static void loadHistory(BaseFeedListViewController controller) {
        RequestParamsFactory.Options options = new RequestParamsFactory.Options();
        options.refreshing = controller.refreshing;
        options.type = "his";
        options.ownerId = controller.hashCode();
        options.seq = controller.requestSeq;
        options.channelKey = ShortcutStartTask.getChannelKey(controller.channelId);
        RequestParams requestParams = controller.requestFactory.create(options);
        // The hook gets the params object before presenter extras are merged into it, so it sees
        // only the factory's values at this point.
        controller.onHistoryLoaded(requestParams);
        BizPresenter presenter = controller.wpkBizPresenter;
        RequestParams extraParams = null;
        if (presenter != null) {
            EventParams params = EventParams.obtain();
            params.put(ContentKeys.CHANNEL_ID, controller.channelId);
            controller.wpkBizPresenter.dispatch(100240, params);
            Object result = params.get(ContentKeys.REQUEST_PARAMS);
            if (result instanceof RequestParams) {
                extraParams = (RequestParams) result;
            }
            params.recycle();
        }
        if (extraParams != null) {
            requestParams.extras.putAll(extraParams.extras);
        }
        // No payload bundle is passed; HistoryCallback handles the result.
        controller.pickDataHelper.request(controller.channelId, true, false, controller.refreshing, requestParams, null, true, new HistoryCallback(controller));
    }

    @Override
    public final View getView() {
        return this.contentView;
    }

    @Override
    public final String getChannelId() {
        return this.channelId;
    }

    @Override
    public final String getChannelType() {
        return this.channelType;
    }

    @Override
    public final void scrollToTop() {
        if (this.recyclerView != null) {
            this.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public final RequestService getDataManager() {
        return this.pickDataHelper;
    }

    @Override
    public final RecyclerAdapter getAdapter() {
        return this.listAdapter;
    }

    @Override
    public final String getSubChannelId() {
        return this.subChannelId;
    }

    @Override
    public final void release() {
        // Releasing only detaches the view; registrations and listeners stay until destroy.
        detachView();
    }

    @Override
    public final void onRefresh() {
        // refresh(false, false) scrolls to the top and, if pull is enabled, sets the view's
        // refreshing state to false after 300 ms. It sends no request itself.
        refresh(false, false);
    }

    @Override
    public final void refreshData() {
        refresh(false, false);
    }

    @Override
    public final void loadMore() {
        // Going through loadData also marks the channel as in the foreground.
        loadData();
    }

    @Override
    public final void onPullRefresh() {
        refresh(false, false);
    }

    @Override
    public final void destroyView() {
        destroy();
    }

    @Override
    public final void onPause() {
        pauseLoading();
    }

    @Override
    public final void bindView(FeedListView view) {
        attachView(view);
    }

    @Override
    public final void insertItem(ContentEntity contentEntity, int position) {
        // items is not changed here. This controller adds an inserted item only in
        // dataListener.onItemInserted, when the requester reports it for this channel.
        this.pickDataHelper.insertItem(position, contentEntity, String.valueOf(this.channelId));
    }

    @Override
    public UiEventHandler getEventDispatcher() {
        return this.eventDispatcher;
    }

    public final void handleEventListener(UiEventHandler uiEventHandler) {
        // Requires eventDispatcher to be set, and it is nulled by destroy.
        this.eventDispatcher.registerHandler(uiEventHandler);
    }

    @Override
    public final void reportCardEvent(long channel, String itemId, String extra) {
        if (this.eventDispatcher != null) {
            EventParams params = EventParams.obtain();
            params.put(ContentKeys.ITEM_ID, itemId);
            params.put(ContentKeys.CHANNEL_ID, channel);
            params.put(ContentKeys.ITEM_EXTRA, extra);
            // Event 100176 goes to the UI event dispatcher with item id, channel and extra.
            // Nothing is sent once the dispatcher has been cleared.
            this.eventDispatcher.handleEvent(100176, params, null);
        }
    }

    public final void updateChannelData(List<ContentEntity> list) {
        // Null or empty lists are ignored, so an empty result cannot wipe the requester's channel
        // content.
        if (!ListUtils.isEmpty(list)) {
            this.pickDataHelper.updateChannelContent(this.channelId, list);
        }
    }

    public abstract RecyclerAdapter createAdapter(Context context, String type, CoreContext coreContext, UiEventHandler uiEventHandler);

    @Override
    public boolean canLoadMore() {
        return this.loadMoreEnabled;
    }

    public void onDataChanged() {
    }

    @Override
    public final List<ContentEntity> getItems() {
        return this.items;
    }

    /**
     * Wall-clock time of the last load that returned items; 0 means none recorded in this instance
     * yet.
     */
    public long lastLoadTime = 0L;
    /**
     * Set by loadData when a refresh is wanted while a loadNewContent request is in flight. That
     * request's success handler then shows the refreshing state and clears the flag.
     */
    public boolean pendingReload = false;

    public final void refresh(boolean refreshing, boolean force) {
        // With no view attached there is nothing to scroll or show, so the call is dropped.
        if (this.recyclerView == null) {
            return;
        }
        this.refreshing = refreshing;
        boolean showRefresh = true;
        smoothScrollToTop(true);
        RefreshLayout layout = this.contentView;
        if (layout != null) {
            // force shows the indicator even when the view has pull disabled; without force the
            // view's pullEnabled flag decides.
            if (!force) {
                showRefresh = layout.pullEnabled;
            }
        } else {
            showRefresh = false;
        }
        if (showRefresh) {
            // The indicator is set 300 ms later, and contentView is read again at that point, so a
            // view detached in the meantime is skipped.
            EventDispatcher.postDelayed(2, new Runnable() {
                @Override
                public final void run() {
                    FeedListView view = BaseFeedListViewController.this.contentView;
                    if (view != null) {
                        view.setRefreshing(refreshing);
                    }
                }
            }, 300L);
        }
    }

    /**
     * Fetches fresh content after attachView, unless the controller is disabled or has no
     * requester.
     */
    public final void loadNewContent() {
        if (this.pickDataHelper == null) {
            return;
        }
        if (this.enabled) {
            RequestParamsFactory.Options options = new RequestParamsFactory.Options();
            options.refreshing = true;
            options.type = "new";
            options.ownerId = hashCode();
            options.channelKey = ShortcutStartTask.getChannelKey(this.channelId);
            RequestParams requestParams = this.requestFactory.create(options);
            this.requesting = true;
            this.pickDataHelper.request(this.channelId, false, false, true, requestParams, (PayloadBundle<String>) null, true, new ResultCallback() {
                @Override
                public final void onError(int code, String message) {
                    BaseFeedListViewController baseFeedListViewController = BaseFeedListViewController.this;
                    baseFeedListViewController.requesting = false;
                    String unused = baseFeedListViewController.channelId;
                }

                @Override
                public final void onSuccess(Object result, PayloadBundle payloadBundle) {
                    List list = (List) result;
                    BaseFeedListViewController baseFeedListViewController = BaseFeedListViewController.this;
                    List<ContentEntity> cached = baseFeedListViewController.pickDataHelper.getChannelContent(baseFeedListViewController.channelId);
                    (cached == null ? "null" : Integer.valueOf(cached.size())).toString();
                    String unused = BaseFeedListViewController.this.channelId;
                    if (!ListUtils.isEmpty(cached)) {
                        BaseFeedListViewController.this.items.clear();
                        BaseFeedListViewController.this.items.addAll(cached);
                        BaseFeedListViewController.this.listAdapter.notifyDataSetChanged();
                        ChannelLoadState.setLoaded(BaseFeedListViewController.this.channelId, true);
                    }
                    BaseFeedListViewController baseFeedListViewController2 = BaseFeedListViewController.this;
                    // After the load, the refreshing state is started if loadData asked for a
                    // reload meanwhile, or if the channel is in the foreground and still empty, so
                    // an empty visible list gets a refresh.
                    if (baseFeedListViewController2.pendingReload || (baseFeedListViewController2.isForeground && ListUtils.isEmpty(baseFeedListViewController2.items))) {
                        BaseFeedListViewController.this.setRefreshing(true);
                        BaseFeedListViewController.this.pendingReload = false;
                    }
                    BaseFeedListViewController.this.requesting = false;
                }
            });
        }
    }

    @Override
    public final void requestNewContent() {
        if (this.pickDataHelper != null) {
            RequestParamsFactory.Options options = new RequestParamsFactory.Options();
            options.refreshing = true;
            options.type = "new";
            options.ownerId = hashCode();
            options.channelKey = ShortcutStartTask.getChannelKey(this.channelId);
            RequestParams requestParams = this.requestFactory.create(options);
            this.requesting = true;
            this.pickDataHelper.request(this.channelId, false, false, true, requestParams, (PayloadBundle<String>) null, true, new ResultCallback() {
                @Override
                public final void onError(int code, String message) {
                    BaseFeedListViewController baseFeedListViewController = BaseFeedListViewController.this;
                    baseFeedListViewController.requesting = false;
                    String unused = baseFeedListViewController.channelId;
                }

                @Override
                public final void onSuccess(Object result, PayloadBundle payloadBundle) {
                    List list = (List) result;
                    BaseFeedListViewController baseFeedListViewController = BaseFeedListViewController.this;
                    List<ContentEntity> cached = baseFeedListViewController.pickDataHelper.getChannelContent(baseFeedListViewController.channelId);
                    (cached == null ? "null" : Integer.valueOf(cached.size())).toString();
                    String unused = BaseFeedListViewController.this.channelId;
                    if (!ListUtils.isEmpty(cached)) {
                        BaseFeedListViewController.this.items.clear();
                        BaseFeedListViewController.this.items.addAll(cached);
                        BaseFeedListViewController.this.listAdapter.notifyDataSetChanged();
                        ChannelLoadState.setLoaded(BaseFeedListViewController.this.channelId, true);
                    }
                    BaseFeedListViewController.this.requesting = false;
                }
            });
        }
    }

    @Override
    public final void setRefreshing(boolean refreshing) {
        FeedListView view = this.contentView;
        if (view == null) {
            return;
        }
        // The flag is stored only when a view exists, so without a view both the flag and the
        // indicator stay unchanged.
        this.refreshing = refreshing;
        view.setRefreshing(refreshing);
    }

    public void loadData() {
        this.isForeground = true;
        Objects.toString(this.contentView);
        // With lastLoadTime 0, elapsed is the whole current epoch time, far over ten minutes, so a
        // channel never loaded always takes the refresh path.
        long elapsed = System.currentTimeMillis() - this.lastLoadTime;
        if (this.contentView != null) {
            boolean loaded = ChannelLoadState.isLoaded(this.channelId);
            // A channel loaded within the last ten minutes is not refreshed again
            if (loaded && elapsed <= 600000L) {
                // Even within the fresh window, an empty list still fetches new content.
                if (ListUtils.isEmpty(this.items)) {
                    loadNewContent();
                }
            } else if (this.requesting) {
                // A request is already running, so the reload is deferred to its success handler
                // instead of overlapping it.
                this.pendingReload = true;
            } else {
                RefreshTask refreshTask = new RefreshTask(this);
                int delay = 0;
                if (loaded && this.wpkBizPresenter != null) {
                    EventParams params = EventParams.obtain();
                    this.wpkBizPresenter.query(100333, null, params);
                    Object lastTime = params.get(ContentKeys.LAST_TIME);
                    if (lastTime instanceof Long) {
                        long longValue = (Long) lastTime;
                        // A refresh on an already-loaded channel waits one second when the
                        // presenter reports a last time of 0 or one less than 1000 ms ago.
                        // Otherwise RefreshTask runs through EventDispatcher.execute without
                        // delay.
                        if (longValue == 0L || System.currentTimeMillis() - longValue < 1000L) {
                            delay = 1000;
                        }
                    }
                    params.recycle();
                }
                if (delay == 0) {
                    EventDispatcher.execute(refreshTask);
                } else {
                    EventDispatcher.postDelayed(2, refreshTask, delay);
                }
            }
            PageLifecycleListener lifecycleListener = this.pickLifecycleListener;
            // The listener is cast to FeedTracker.ChannelListener, so any other
            // PageLifecycleListener set here would throw ClassCastException. It is called only
            // when a view is attached.
            if (lifecycleListener != null) {
                ((FeedTracker.ChannelListener) lifecycleListener).onChannelShown();
            }
        }
    }
}
