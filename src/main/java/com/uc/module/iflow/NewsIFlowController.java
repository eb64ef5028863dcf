/*
 * Runs the news feed flow by routing bus events, async and sync messages, deep links and push
 * opens to the tab manager, immersive video, push pages or the article and card openers. Startup
 * work runs once, from either the INIT sync message or the CONFIG_LOADED event. Both go through
 * startupTasks, which the `started` flag guards: it syncs install config, resets or seeds dynamic
 * config, sets the backup url, posts a sync task, registers the home and builds the tab manager.
 * The tab manager is made lazily by getTabManager and shared by every route. Once any params reach
 * it, `handled` turns true and is passed to each later article or card open. Event 6 runs the
 * post-startup work: app list tasks, restoring push state, the preferred-language check, stat
 * registration, document preload and debug init.
 */
package com.uc.module.iflow;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import paths.PathUtils;

import tabs.LaunchState;
import tabs.TabManager;

import ids.IdParser;

import remoteconfig.DynamicConfigManager;
import remoteconfig.RemoteConfig;

import com.uc.ark.annotation.Stat;
import com.uc.ark.base.setting.ArkSettingFlags;
import com.uc.ark.extend.media.immersed.VideoImmersedStatHelper;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.utils.IflowNativeDocumentManager;
import com.uc.ark.sdk.components.feed.BaseFeedListViewController;
import com.uc.ark.sdk.stat.biz.ArkFeedTimeStatLogServerHelper;
import com.uc.ark.sdk.stat.biz.ArkFeedTimeStatWaHelper;
import com.uc.ark.sdk.stat.biz.StayTimeStatHelper;
import com.uc.iflow.business.coldboot.UserDataUploader;
import com.uc.module.iflow.business.littlelang.stat.PrefLangStat;
import com.uc.module.iflow.main.tab.senator.TabSenator;

import flow.BaseFlowController;
import windowstack.ContentManager;
import windowstack.ContentWindow;

import push.PushRequest;
import push.PushService;

import fc.CommonConstants;
import trace.Tracer;

import tabtype.TabType;
import channel.ChannelContext;
import gj.UiEventHandler;

import flowenv.FlowContext;

import hometab.HomeTabSenator;

import hometab.HomeChannelList;

import datasource.DefaultChannelSource;

import feedsdk.FeedPagerConfig;

import iflowcore.ArkMessageIds;

import com.uc.module.iflow.video.HomeVideoFeedController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;


import controller.EventBus;
import controller.EventCode;
import controller.GzipDecodeTask;
import controller.HttpDnsCallback;
import controller.MessageWhat;
import controller.PreloadCallback;
import controller.PrefLangCallback;
import controller.PushCallback;
import controller.StartupTask;
import controller.UnetDnsCallback;
import controller.VideoCallback;

import home.HomeRegistry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import services.ConfigStore;
import services.InstallInfo;
import services.MetricReporter;
import services.PerfStatHolder;
import services.WaStatRegistry;

import perf.PerfStatItem;

import event.StringResolver;
import event.MessageDispatcher;

import tj.ContentKeys;

import cms.CmsLoader;
import cms.NotificationGuide;

import ui.CardNavigator;
import ui.DocumentPreloadTask;

import prefs.ConfigWriter;
import prefs.PrefsProvider;


import settings.SettingListener;
import settings.SettingRegistry;

import preflang.PrefLangManager;

import lang.LangPrefs;

import langdisplay.LanguageDisplay;

import theme.ColorResolver;

import screen.ScreenMetrics;

import collection.ListUtils;

import config.ConfigUtil;

import ij.AppNameHelper;
import ij.StatEventFactory;

import articles.ArticleChecker;

import netstate.NetworkUtils;
import urls.UrlUtils;

import q30.StringUtils2;

import stat.StatModule;

import checker.ArticleCheckerApi;
import checker.ArticleCheckerLocator;

import entry.ContentEntry;
import entry.ContentEntryFactory;

import resolver.EntryResolver;


import card.CardJumpParams;

import wj.EventParams;

import video.VideoImmersedParams;
import video.VideoImmersedService;


import tips.FloatingTip;


import service.ServiceLocator;

import config.FeatureSwitch;

import applist.AppListLoader;

import upload.AppListUploader;

import pushstate.PushStateItem;
import pushstate.PushStateStore;


import preflang.PrefLangTask;
import preflang.PrefLangCallbackWrapper;

import tasks.TaskExecutor;
import dispatch.EventDispatcher;

import sync.SyncManager;
import sync.SyncParams;
import sync.SyncTask;

import backup.BackupUrlManager;

import netconfig.NetConfig;

import netstate.NetworkState;

import unet.UnetDnsProvider;

import httpdns.HttpDnsService;

import gate.FeatureGate;

import device.DeviceProfile;

import debug.DebugBridge;
import debug.DebugController;

import bundle.BundleService;
import bundle.WebpSwitch;

import startup.StartupHelper;

/**
 * Also listens to two flow setting keys, which registerEventListeners subscribes it to; their
 * changes arrive in onFlowSettingChanged.
 */
public class NewsIFlowController extends BaseFlowController implements SettingListener {

    /**
     * Only dispatchToTabManager assigns this, setting it to true, and nothing here sets it back.
     * Every CardNavigator open in this class passes it along as a flag.
     */
    public boolean handled;
    /**
     * Built on first use by getTabManager. The 167 branch of handleMessageSync reads this field
     * directly, so it reports false until something has created the manager.
     */
    private TabManager tabManager;
    /**
     * Cached by getHomeVideo, so the pager, its database-backed channel source and its views are
     * built once per controller.
     */
    private HomeVideoFeedController homeVideo;
    /**
     * Guards startupTasks so its body runs once, even though both the INIT message and the
     * CONFIG_LOADED event call it.
     */
    public boolean started;
    /**
     * Read and cleared only by event 11. When true, that one event skips the user data upload and
     * resets the flag, so the next connected event uploads again.
     */
    public boolean needUpload;

    public NewsIFlowController(FlowContext flowContext) {
        super(flowContext);
    }

    /**
     * Splits on install state. When DynamicConfigManager.isFirstInstall is false, the iflow_config
     * preferences are wiped and the install is marked true. When it is true and the app reports a
     * replace install, keys from configMap that are missing from the preferences are added there
     * and the install is marked false. CMS data is loaded after either path, and also when neither
     * branch applies.
     */
    public static void initDynamicConfig() {
        Tracer.log("Ark.DynamicConfig");
        DynamicConfigManager dynamicConfigManager = DynamicConfigManager.InstanceHolder.getInstance();
        // Calls getClass only to force a NullPointerException if the holder returned null, before
        // any branch uses the manager.
        dynamicConfigManager.getClass();
        if (!DynamicConfigManager.isFirstInstall()) {
            SharedPreferences sp = PrefsProvider.getPreferences("iflow_config");
            if (sp != null) {
                // Any Throwable from edit or apply is swallowed, so markInstalled below still runs
                // even if clearing failed.
                try {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.clear();
                    editor.apply();
                } catch (Throwable th) {
                    int i = CommonConstants.DEFAULT_ERROR;
                }
            }
            dynamicConfigManager.markInstalled(true);
        } else if (AppNameHelper.getBoolean("isReplaceInstall")) {
            SharedPreferences sp = PrefsProvider.getPreferences("iflow_config");
            Map<String, ?> all = sp.getAll();
            if (all != null) {
                dynamicConfigManager.markInstalled(false);
                // Only keys absent from the preferences are written, so existing values survive.
                // Example: preferences {a:1} and configMap {a:2, b:3} leave a as 1 and add b as 3.
                // Null keys are skipped, and each added key is applied on its own.
                for (Map.Entry<String, String> entry : dynamicConfigManager.configMap.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (key != null && !all.containsKey(key)) {
                        sp = PrefsProvider.getPreferences("iflow_config");
                        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
                        if (editor != null) {
                            editor.putString(key, value);
                            editor.apply();
                        }
                    }
                }
            }
        }
        Tracer.end();
        // This load runs at the end of every call, after the preference work above is done.
        Tracer.log("loadInfoflowCMSData");
        ServiceLocator.get(CmsLoader.class).loadInfoflowCMSData();
        Tracer.end();
    }

    /**
     * On a replace or new install, copies every ConfigStore entry into ConfigWriter; otherwise it
     * does nothing. startupTasks runs this before initDynamicConfig.
     */
    public static void syncInstallConfig() {
        if (ServiceLocator.get(InstallInfo.class).isReplaceInstall() ||
                ServiceLocator.get(InstallInfo.class).isNewInstall()) {
            ConfigStore configStore = ServiceLocator.get(ConfigStore.class);
            Map<String, String> all = configStore.getAll();
            for (Map.Entry<String, String> entry : all.entrySet()) {
                ConfigWriter.put(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public final boolean onFlowSettingChanged(String s, String s1) {
        if ("iflow_floworcard_switch".equals(s)) {
        } else if ("homepage_flow_percent".equals(s)) {
            int parseInt = IdParser.parseInt(0, s1);
            // Clamp example: "150" stores 100, "-5" stores 0 and "40" stores 40.
            if (parseInt > 100) {
                parseInt = 100;
            } else if (parseInt < 0) {
                parseInt = 0;
            }
            ArkSettingFlags.setInt("2B66D8CC91F2A6FD0392CFEAB78E9F67", parseInt);
            // The current app language is written beside the percent each time the percent
            // changes.
            ArkSettingFlags.setString("61221DD3661A1AE122AC2A7B1719D4C1", LangPrefs.getAppLanguage(), false);
        }
        return true;
    }

    /**
     * Always returns a non-null manager, since it creates one when the field is empty. It is not
     * synchronized; startupTasks calls it inside its own synchronized body.
     */
    public final TabManager getTabManager() {
        if (tabManager == null) {
            tabManager = new TabManager(this);
        }
        return tabManager;
    }

    /**
     * Handles three shapes of the ARTICLE value. An Article object opens directly with the given
     * content type, which defaults to 0. A String containing "isPreload" is parsed as JSON, either
     * to build an Article or, if parsing fails, to open a card. Anything else, including a missing
     * value, opens a card from the url, source, article id and channel id.
     */
    public final void openArticleFromParams(EventParams eventParams) {
        Object obj = eventParams.get(ContentKeys.ARTICLE);
        JSONObject jSONObject = null;
        if (obj instanceof Article) {
            // CONTENT_TYPE must hold an Integer when present, because of the cast; absent, it
            // falls back to 0.
            CardNavigator.openArticle((Article) obj, (Integer) eventParams.getOrDefault(ContentKeys.CONTENT_TYPE, 0), handled, null, null);
        } else {
            if (obj instanceof String) {
                String str = (String) obj;
                // The substring test only decides whether to try JSON. A string with "isPreload"
                // that fails to parse still takes this branch and ends in the card open below,
                // using content type 99. This branch always returns, so it never reaches the
                // generic fallback at the end.
                if (str.contains("isPreload")) {
                    try {
                        jSONObject = new JSONObject(str);
                    } catch (JSONException e) {
                        int i = CommonConstants.DEFAULT_ERROR;
                    }
                    String valueOf = String.valueOf(eventParams.getOrDefault(ContentKeys.URL, ""));
                    String valueOf2 = String.valueOf(eventParams.getOrDefault(ContentKeys.ARTICLE_ID, ""));
                    String valueOf3 = String.valueOf(eventParams.getOrDefault(ContentKeys.SOURCE, ""));
                    String valueOf4 = String.valueOf(eventParams.getOrDefault(ContentKeys.CHANNEL_ID, ""));
                    if (jSONObject != null) {
                        // The JSON fills the Article's title, source list, publish time and
                        // content type. isTemplate becomes is_content as 1 or 0, and the article
                        // id from the params is used for both id fields.
                        boolean optBoolean = jSONObject.optBoolean("isTemplate");
                        String optString = jSONObject.optString("ori_title");
                        String optString2 = jSONObject.optString("list_article_from");
                        long optLong = jSONObject.optLong("publish_time");
                        int optInt = jSONObject.optInt("content_type");
                        int optInt2 = jSONObject.optInt("item_type");
                        int optInt3 = jSONObject.optInt("media_type");
                        String optString3 = jSONObject.optString("encode_type");
                        boolean optBoolean2 = jSONObject.optBoolean("isPreload");
                        String optString4 = jSONObject.optString("content_data");
                        Article article = new Article();
                        article.title = optString;
                        article.listArticleFrom = optString2;
                        article.publish_time = optLong;
                        article.content_type = optInt;
                        article.is_content = optBoolean ? 1 : 0;
                        article.article_id = valueOf2;
                        article.id = valueOf2;
                        StringBuilder sb = new StringBuilder(valueOf);
                        String urlParam = UrlUtils.getParam(valueOf, "host");
                        String join2 = androidx.fragment.app.a_2.b(urlParam, "://", urlParam, new StringBuilder());
                        // Builds one url for both url and original_url. It appends "&" if the url
                        // already has a query and "?" otherwise, then adds item_type, media_type
                        // and the host value from 330. Example: url "a/b" with item_type 2 and
                        // media_type 0 becomes "a/b?item_type=2&media_type=0&host=" followed by
                        // that value.
                        article.url = (article.original_url = sb.append(UrlUtils.hasQuery(valueOf) ? "&" : "?").append("item_type=").append(optInt2).append("&media_type=").append(optInt3).append("&host=").append(join2).toString());
                        // Preloaded articles are tagged "push". Gzip content is decoded off the
                        // caller's thread by GzipDecodeTask, and PreloadCallback carries the
                        // channel id for the later open. Any other encoding is used as-is and
                        // opened at once with content type 99.
                        if (optBoolean2) {
                            article.preloadContentType = "push";
                            if ("gzip".equals(optString3)) {
                                TaskExecutor.submit(0, new GzipDecodeTask(article, this, optString4), new PreloadCallback(article, this, valueOf4));
                            } else {
                                article.content = optString4;
                                CardNavigator.openArticle(article, 99, handled, null, valueOf4);
                            }
                        } else {
                            // Articles that are not preloaded open with no content set, so the
                            // opener must load it from the url.
                            CardNavigator.openArticle(article, 99, handled, null, valueOf4);
                        }
                    } else {
                        CardJumpParams cardJumpParams = new CardJumpParams();
                        cardJumpParams.contentUrl = valueOf;
                        cardJumpParams.from = valueOf3;
                        cardJumpParams.itemId = valueOf2;
                        CardNavigator.openCard(cardJumpParams, 99, handled, valueOf4);
                    }
                    return;
                }
            }
            // Generic fallback for a non-Article, non-preload value. Here the content type comes
            // from the params rather than the fixed 99 of the JSON path.
            String valueOf5 = String.valueOf(eventParams.getOrDefault(ContentKeys.URL, ""));
            String valueOf6 = String.valueOf(eventParams.getOrDefault(ContentKeys.SOURCE, ""));
            String valueOf7 = String.valueOf(eventParams.getOrDefault(ContentKeys.ARTICLE_ID, ""));
            String valueOf8 = String.valueOf(eventParams.getOrDefault(ContentKeys.CHANNEL_ID, ""));
            int intValue = (Integer) eventParams.getOrDefault(ContentKeys.CONTENT_TYPE, 0);
            CardJumpParams cardJumpParams2 = new CardJumpParams();
            cardJumpParams2.contentUrl = valueOf5;
            cardJumpParams2.from = valueOf6;
            cardJumpParams2.itemId = valueOf7;
            CardNavigator.openCard(cardJumpParams2, intValue, handled, valueOf8);
        }
    }

    /**
     * Subscribes to the bus codes that onEvent branches on (5, 6, 8, 10, 11, 39, 73 to 77,
     * CONFIG_CHANGED and CONFIG_LOADED). It also subscribes to 18, 19, 7 and 12, which this
     * class's onEvent has no branch for, so they reach only super.onEvent.
     */
    public final void registerEventListeners() {
        EventBus.getInstance().register(this, 5);
        EventBus.getInstance().register(this, 18);
        EventBus.getInstance().register(this, 19);
        EventBus.getInstance().register(this, 6);
        EventBus.getInstance().register(this, 77);
        EventBus.getInstance().register(this, 7);
        EventBus.getInstance().register(this, 8);
        EventBus.getInstance().register(this, 10);
        EventBus.getInstance().register(this, EventCode.CONFIG_CHANGED);
        EventBus.getInstance().register(this, 12);
        EventBus.getInstance().register(this, 11);
        EventBus.getInstance().register(this, 39);
        EventBus.getInstance().register(this, EventCode.CONFIG_LOADED);
        EventBus.getInstance().register(this, 73);
        EventBus.getInstance().register(this, 76);
        EventBus.getInstance().register(this, 74);
        EventBus.getInstance().register(this, 75);
        // These two ids are answered synchronously in handleMessageSync.
        registerMessage(MessageWhat.GET_STATE);
        registerMessage(ArkMessageIds.GET_HOME_VIDEO);
        ServiceLocator.get(SettingRegistry.class).registerListener("iflow_floworcard_switch", this);
        ServiceLocator.get(SettingRegistry.class).registerListener("homepage_flow_percent", this);
    }

    /**
     * Synchronized together with the started flag, so concurrent INIT and CONFIG_LOADED calls run
     * the body only once. The flag is set before the work, so if a step throws, later calls still
     * return early and do not retry.
     */
    public final synchronized void startupTasks() {
        if (started) {
            return;
        }
        started = true;
        // Install config is copied into ConfigWriter before dynamic config is reset or seeded and
        // CMS data is loaded.
        syncInstallConfig();
        initDynamicConfig();
        BackupUrlManager backupUrlManager = BackupUrlManager.getInstance();
        RemoteConfig.InstanceHolder.getInstance().getClass();
        backupUrlManager.setBackupUrl(RemoteConfig.getString("backup_url_config", ""));
        SyncManager syncManager = SyncManager.InstanceHolder.getInstance();
        SyncParams syncParams = new SyncParams();
        syncManager.getClass();
        // The sync task is posted to the dispatcher instead of running inline, so startup does not
        // wait for it.
        EventDispatcher.post(0, new SyncTask(syncManager, syncParams));
        HomeRegistry.getInstance().register(flowContext);
        // Called only so the tab manager exists once startup has run; the result is not needed
        // here.
        getTabManager();
    }

    /**
     * Ignores anything that is not EventParams, and such input is not recycled. With ACTION_TYPE
     * present, only codes 21, 75 and 706 act. Otherwise a non-empty url is resolved to a
     * ContentEntry and routed by scene and kind. With neither, the params go to the tab manager.
     */
    public final void handleDeeplinkMessage(Object obj) {
        if (!(obj instanceof EventParams)) {
            return;
        }
        EventParams eventParams = (EventParams) obj;
        String valueOf = String.valueOf(eventParams.getOrDefault(ContentKeys.URL, ""));
        if (eventParams.containsKey(ContentKeys.ACTION_TYPE)) {
            // ACTION_TYPE must hold an Integer. Codes 21 and 75 send NOTIFY_STATE before
            // dispatching. Codes 21 and 706 also set the launch scene and source, with 706 setting
            // them after the dispatch.
            int intValue = (Integer) eventParams.get(ContentKeys.ACTION_TYPE);
            if (intValue == 21) {
                MessageDispatcher.getInstance().send(StringResolver.create(EventCode.NOTIFY_STATE), 0);
                LaunchState.launchScene = "homepage";
                LaunchState.launchSource = "list";
                dispatchToTabManager(eventParams);
            } else if (intValue == 75) {
                MessageDispatcher.getInstance().send(StringResolver.create(EventCode.NOTIFY_STATE), 0);
                dispatchToTabManager(eventParams);
            } else if (intValue == 706) {
                dispatchToTabManager(eventParams);
                LaunchState.launchScene = "desk";
                LaunchState.launchSource = "shortcut";
            }
        } else if (!StringUtils2.isEmpty(valueOf)) {
            String str;
            // Wraps the url in a factory and resolves it; the routing below relies on the entry's
            // channel id, extras, id and its video or push kind.
            ContentEntryFactory.Builder builderHelper = ContentEntryFactory.builder();
            builderHelper.params.putString("url", valueOf);
            ContentEntryFactory parse = builderHelper.build();
            ContentEntry entry = EntryResolver.getInstance().resolve(parse);
            String channelId = entry.channelId;
            Object obj2 = eventParams.get(ContentKeys.CONTENT_TYPE);
            String string = "";
            if (obj2 instanceof Integer) {
                int intValue2 = (Integer) obj2;
                // Content type 81 labels the open "push" and 67 labels it "deeplink". For 81 with
                // a String push type, an entry that is neither video nor push gets a scene in its
                // extras: push type 208 gives "1006", 233 gives "1007" and any other value gives
                // null.
                if (intValue2 == 81) {
                    Object obj3 = eventParams.get(ContentKeys.PUSH_TYPE);
                    if (obj3 instanceof String) {
                        String str2 = (String) obj3;
                        if (!entry.isVideo() && !entry.isPush()) {
                            if (entry.extras != null) {
                                int sceneId = IdParser.parseInt(0, str2);
                                entry.extras.putString("scene", sceneId == 208 ? "1006" : sceneId == 233 ? "1007" : null);
                            }
                        }
                    }
                    string = "push";
                } else if (intValue2 == 67) {
                    string = "deeplink";
                }
            }
            // When CONTENT_TYPE is absent and the entry is video or push, the label is "deeplink".
            // Otherwise it keeps the value chosen above, which may be "".
            if (obj2 == null && (entry.isVideo() || entry.isPush())) {
                str = "deeplink";
            } else {
                str = string;
            }
            // Branch order decides the route. Scene "1001" goes to tabs and scene "1005" opens
            // immersive video, both ahead of the video and push checks. Next come video entries,
            // then push entries, then scenes "1002" and "1003", then any non-blank channel id, and
            // last a raw ARTICLE value. Scene names are compared ignoring case.
            if (entry.extras != null && entry.extras.containsKey("scene") && "1001".equalsIgnoreCase(entry.extras.getString("scene"))) {
                // A content id from the entry is added only when the params lack one and the entry
                // id is not -1.
                if (!eventParams.containsKey(ContentKeys.CONTENT_ID) && entry.getId() != -1L) {
                    eventParams.put(ContentKeys.CONTENT_ID, entry.getId());
                }
                dispatchToTabManager(eventParams);
            } else if (entry.extras != null && entry.extras.containsKey("scene") && "1005".equalsIgnoreCase(entry.extras.getString("scene"))) {
                // The story id comes from the url and is null when the url has no "/story/".
                String storyId = extractStoryId(valueOf);
                long id = entry.getId();
                VideoImmersedParams videoImmersedParams = new VideoImmersedParams();
                videoImmersedParams.storyId = storyId;
                videoImmersedParams.timestamp = id;
                videoImmersedParams.source = "VideoImmersed";
                videoImmersedParams.type = 2;
                ServiceLocator.get(VideoImmersedService.class).openImmersedVideo(videoImmersedParams);
            } else if (entry.isVideo()) {
                if (StringUtils2.isNotBlank(channelId)) {
                    eventParams.put(ContentKeys.CHANNEL_ID, channelId);
                }
                // PUSH_TYPE must be a String or absent, because of the cast.
                String str4 = (String) eventParams.get(ContentKeys.PUSH_TYPE);
                EventParams obtain = EventParams.obtain();
                // The params are copied into a fresh EventParams for the async callback, because
                // the originals are recycled at the end of this method.
                obtain.putAll(eventParams);
                String valueOf2 = String.valueOf(eventParams.getOrDefault(ContentKeys.ARTICLE_ID, ""));
                long id2 = entry.getId();
                String valueOf3 = String.valueOf(eventParams.getOrDefault(ContentKeys.SOURCE, ""));
                // When there is no article id, the story id from the url is used instead.
                if (StringUtils2.isEmpty(valueOf2)) {
                    valueOf2 = extractStoryId(valueOf);
                }
                // A "push" label reports an immersed-window push action with scene "1006". Any
                // other label reports a deep link, with share_content_type taken from the url.
                if ("push".equalsIgnoreCase(str)) {
                    VideoImmersedStatHelper.statOpenPushByImmersedWindowAction(valueOf2, str4, id2, str, "1006");
                } else {
                    VideoImmersedStatHelper.statOpenDeepLink(valueOf2, str4, id2, UrlUtils.getParam(valueOf, "share_content_type"));
                }
                // When offline, the content opens as an ordinary article at once and the result is
                // reported as "2", "1002". When online, the immersive video opens with type 3, and
                // VideoCallback receives the copied params and ids.
                if (!NetworkUtils.isConnected()) {
                    openArticleFromParams(eventParams);
                    VideoImmersedStatHelper.statOpenPushByImmersedWindowResult(valueOf2, str4, str, valueOf, "2", "1002");
                } else {
                    VideoImmersedParams videoImmersedParams2 = new VideoImmersedParams();
                    videoImmersedParams2.storyId = valueOf2;
                    videoImmersedParams2.timestamp = id2;
                    videoImmersedParams2.source = valueOf3;
                    videoImmersedParams2.scene = str;
                    videoImmersedParams2.type = 3;
                    videoImmersedParams2.callback = new VideoCallback(this, obtain, valueOf2, str4, str, valueOf);
                    ServiceLocator.get(VideoImmersedService.class).openImmersedVideo(videoImmersedParams2);
                }
            } else if (entry.isPush()) {
                if (StringUtils2.isNotBlank(channelId)) {
                    eventParams.put(ContentKeys.CHANNEL_ID, channelId);
                }
                String valueOf2 = String.valueOf(eventParams.getOrDefault(ContentKeys.ARTICLE_ID, ""));
                if (StringUtils2.isEmpty(valueOf2)) {
                    valueOf2 = extractStoryId(valueOf);
                }
                String str5 = (String) eventParams.get(ContentKeys.PUSH_TYPE);
                // EXTRA must be a String or absent, because of the cast.
                String str6 = (String) eventParams.get(ContentKeys.EXTRA);
                long id2 = entry.getId();
                if (!NetworkUtils.isConnected()) {
                    openArticleFromParams(eventParams);
                    VideoImmersedStatHelper.statOpenPushByImmersedWindowResult(valueOf2, str5, str, valueOf, "2", "1002");
                } else {
                    EventParams obtain2 = EventParams.obtain();
                    obtain2.putAll(eventParams);
                    PushRequest request = new PushRequest();
                    request.title = AppNameHelper.getValue("app_uc_show_push");
                    request.type = str;
                    request.url = valueOf2;
                    request.extra = str6;
                    request.timestamp = id2;
                    request.setCallback(new PushCallback(this, id2, obtain2, valueOf2, str5, str, valueOf));
                    ServiceLocator.get(PushService.class).send(request);
                }
            } else if (entry.extras != null && entry.extras.containsKey("scene") && "1002".equalsIgnoreCase(entry.extras.getString("scene"))) {
                // Scenes "1002" and "1003" always write the channel id, even a blank one, unlike
                // the non-blank test in the branch at 538.
                eventParams.put(ContentKeys.CHANNEL_ID, channelId);
                openArticleFromParams(eventParams);
            } else if (entry.extras != null && entry.extras.containsKey("scene") && "1003".equalsIgnoreCase(entry.extras.getString("scene"))) {
                eventParams.put(ContentKeys.CHANNEL_ID, channelId);
                openArticleFromParams(eventParams);
            } else if (StringUtils2.isNotBlank(channelId)) {
                eventParams.put(ContentKeys.CHANNEL_ID, channelId);
                openArticleFromParams(eventParams);
            } else if (eventParams.get(ContentKeys.ARTICLE) != null) {
                Object article = eventParams.get(ContentKeys.ARTICLE);
                int intValue3 = (Integer) eventParams.getOrDefault(ContentKeys.CONTENT_TYPE, 0);
                if (article instanceof Article) {
                    ArticleCheckerApi checkerApi = ArticleCheckerLocator.getInstance();
                    Article newsArticle = (Article) article;
                    // The located checker API must be an ArticleChecker, because of the cast.
                    ArticleChecker checker = (ArticleChecker) checkerApi;
                    if (checker.shouldSkip(newsArticle)) {
                        CardNavigator.openDirect(newsArticle);
                    } else {
                        CardNavigator.openArticle(newsArticle, intValue3, handled, null, null);
                    }
                } else {
                    String valueOf2 = String.valueOf(eventParams.getOrDefault(ContentKeys.URL, ""));
                    // With plain get, a missing source or id becomes the text "null" here, while
                    // the getOrDefault calls elsewhere give "".
                    String valueOf3 = String.valueOf(eventParams.get(ContentKeys.SOURCE));
                    String valueOf4 = String.valueOf(eventParams.get(ContentKeys.ARTICLE_ID));
                    CardJumpParams cardJumpParams = new CardJumpParams();
                    cardJumpParams.contentUrl = valueOf2;
                    cardJumpParams.from = valueOf3;
                    cardJumpParams.itemId = valueOf4;
                    CardNavigator.openCard(cardJumpParams, intValue3, handled, null);
                }
            }
        } else {
            dispatchToTabManager(eventParams);
        }
        // The params are recycled after every route, which is why each async path above works on
        // its own obtained copy.
        eventParams.recycle();
        // Calls getClass only to force a NullPointerException if the BundleService lookup gives
        // null.
        ServiceLocator.get(BundleService.class).getClass();
    }

    @Stat
    public void statHttpDnsResult(int statusCode, int responseTime, Map<String, String> extraParams) {
        StatModule.StatEvent statEvent = StatEventFactory.create("dec4a131dcdec7c26d96b6f20f123099");
        statEvent.putAll(extraParams);
        statEvent.send();
    }

    /**
     * The null check cannot fail, since getTabManager always returns a manager. handled turns true
     * after the dispatch, so every later article or card open passes true.
     */
    public final void dispatchToTabManager(EventParams eventParams) {
        TabManager tabManager = getTabManager();
        if (tabManager != null) {
            tabManager.dispatch(eventParams);
        }
        handled = true;
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i == MessageWhat.DEEPLINK) {
            handleDeeplinkMessage(message.obj);
        } else if (i == 166) {
            Object obj = message.obj;
            if (obj instanceof EventParams) {
                EventParams eventParams = (EventParams) obj;
                Object tab = eventParams.get(ContentKeys.TAB_TYPE);
                // Params without a TAB_TYPE are recycled without being dispatched.
                if (tab != null) {
                    if (tab instanceof String) {
                        String str = tab.toString();
                        eventParams.put(ContentKeys.TAB_TYPE, TabType.parse(str));
                    }
                    dispatchToTabManager(eventParams);
                }
                eventParams.recycle();
            }
        } else if (i == 195) {
            Object obj = message.obj;
            if (obj != null) {
                String.valueOf(obj);
                DebugController debugController = DebugBridge.InstanceHolder.INSTANCE.getController();
                if (debugController != null) {
                    debugController.onMessage();
                }
            }
        }
    }

    /** The home page's video tab: its channels' feeds on a pager, made on first ask. */
    private HomeVideoFeedController getHomeVideo() {
        if (this.homeVideo == null) {
            FeedPagerConfig config = new FeedPagerConfig();
            config.context = this.context;
            config.channelKey = "video";
            // Channels come from a local database named home_video.db, opened with this
            // controller's context.
            config.channelSource = new DefaultChannelSource("video", DefaultChannelSource.openDao(this.context, "home_video.db"));
            // The event callback always returns false.
            this.homeVideo = new HomeVideoFeedController(config, (id, params, result) -> false);
            // Each channel page becomes a HomeChannelList built from the channel's id and name and
            // initialized before it is returned.
            this.homeVideo.setPageFactory((channel, pagerConfig, handler) -> {
                HomeChannelList list = new HomeChannelList(pagerConfig.context, channel.id, channel.name);
                list.initialize();
                return list;
            });
            this.homeVideo.initViews();
        }
        return this.homeVideo;
    }

    @Override
    public final Object handleMessageSync(Message message) {
        int i = message.what;
        if (i == MessageWhat.VIEW) {
            return getView();
        }
        boolean z = false;
        // Reads the field without creating the manager, so before startup this returns false.
        if (i == 167) {
            TabManager tabManager = this.tabManager;
            if (tabManager != null && tabManager.isActive()) {
                z = true;
            }
            return z;
        }
        // arg1 is used in two ways. First it is stored as ARTICLE_ID and event 331 is sent to the
        // home tab's feed channel, picked by the CONTENT_ID string, which is null when absent. If
        // that event is not handled, arg1 itself becomes the event code of a second handleEvent
        // call on the same channel.
        if (i == MessageWhat.OPEN_ARTICLE) {
            Object obj = message.obj;
            if (obj instanceof EventParams) {
                EventParams eventParams = (EventParams) obj;
                int i2 = message.arg1;
                String str = null;
                if (eventParams.containsKey(ContentKeys.CONTENT_ID)) {
                    str = String.valueOf(eventParams.get(ContentKeys.CONTENT_ID));
                }
                if (getTabManager() != null) {
                    UiEventHandler uiEventHandler = null;
                    Iterator<TabSenator> it = getTabManager().tabs.iterator();
                    TabSenator next;
                    ChannelContext channelContext = null;
                    while (true) {
                        if (it.hasNext()) {
                            next = it.next();
                            // The search stops at the first HOME tab. A channel that is not a
                            // BaseFeedListViewController leaves the first attempt unsent.
                            if (next.getType() == TabType.HOME) {
                                channelContext = ((HomeTabSenator) next).getChannel(str);
                                break;
                            }
                        } else {
                            next = null;
                            break;
                        }
                    }
                    if (channelContext instanceof BaseFeedListViewController) {
                        UiEventHandler feedEventHandler = ((BaseFeedListViewController) channelContext).getEventDispatcher();
                        if (feedEventHandler != null) {
                            eventParams.put(ContentKeys.ARTICLE_ID, i2);
                            z = feedEventHandler.handleEvent(331, eventParams, null);
                        }
                    }
                    // A true result from event 331 ends the request here, so the second call
                    // happens only when the first returned false or could not be sent.
                    if (z) {
                        return Boolean.TRUE;
                    }
                    Iterator<TabSenator> it1 = getTabManager().tabs.iterator();
                    // Only the first home tab is asked for its channel
                    while (true) {
                        if (it1.hasNext()) {
                            next = it1.next();
                            if (next.getType() == TabType.HOME) {
                                ChannelContext channelContext2 = ((HomeTabSenator) next).getChannel(str);
                                if (channelContext2 instanceof BaseFeedListViewController) {
                                    uiEventHandler = ((BaseFeedListViewController) channelContext2).getEventDispatcher();
                                }
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // The params still hold the ARTICLE_ID put in by the first attempt. With no
                    // home tab, or no feed-list channel, the result is FALSE.
                    if (uiEventHandler != null) {
                        return uiEventHandler.handleEvent(i2, eventParams, null);
                    }
                }
            }
            return Boolean.FALSE;
        } else if (i == MessageWhat.DEEPLINK) {
            handleDeeplinkMessage(message.obj);
        } else if (i == MessageWhat.INIT) {
            // Startup runs first, once only, so the tab manager's init always sees the startup
            // state.
            startupTasks();
            TabManager tabManager2 = getTabManager();
            return tabManager2.init();
        } else if (i == MessageWhat.HANDLE_REQUEST) {
            TabManager tabManager3 = getTabManager();
            // obj must be a ContentWindow, because of the cast.
            return tabManager3.handleRequest((ContentWindow) message.obj);
        } else if (i == MessageWhat.GET_STATE) {
            TabManager tabManager4 = getTabManager();
            return tabManager4.getState();
        } else if (i == ArkMessageIds.GET_HOME_VIDEO) {
            return getHomeVideo();
        }
        return null;
    }

    @Override
    public final void onRefreshModeChanged(ContentWindow window, byte b) {
        if (b == 3 || b == 0) {
            ((ArticleChecker) ArticleCheckerLocator.getInstance()).setRefreshMode(b);
        }
    }

    /**
     * getFlowEnv and getFlowContext both return flowContext, and getFlowSettings and getFlowConfig
     * below both return contentManager, for code that has only the controller instance.
     */
    public static FlowContext getFlowEnv(NewsIFlowController baseFeedsFlowController) {
        return baseFeedsFlowController.flowContext;
    }

    public static ContentManager getFlowSettings(NewsIFlowController baseFeedsFlowController) {
        return baseFeedsFlowController.contentManager;
    }

    public static FlowContext getFlowContext(NewsIFlowController baseFeedsFlowController) {
        return baseFeedsFlowController.flowContext;
    }

    public static ContentManager getFlowConfig(NewsIFlowController baseFeedsFlowController) {
        return baseFeedsFlowController.contentManager;
    }

    @Override
    public void onEvent(StringResolver event) {
        super.onEvent(event);
        int i2 = 1;
        // Post-startup work for event 6. The app list load and upload are posted when their switch
        // is on, the upload only while its flag is unset. A first-seen time is written only while
        // the stored value is still 0.
        if (6 == event.code) {
            Tracer.log("NewsIFlowController.onEvent_N_STARTUP_FINISHED");
            ContextThemeWrapper ctv = this.context;
            if (FeatureSwitch.isEnabled("data_for_applist_switch")) {
                EventDispatcher.post(0, new AppListLoader(2, ctv));
            }
            if (FeatureSwitch.isEnabled("data_for_applist_switch") && !ArkSettingFlags.getBoolean("09C70B5E5966B408381282C8812AD29A", false)) {
                EventDispatcher.post(0, new AppListUploader(1));
            }
            if (0L == ArkSettingFlags.getLong(0L, "E2CACBCA749E561420EC1AA39DCAFC9A")) {
                ArkSettingFlags.setLongValue("E2CACBCA749E561420EC1AA39DCAFC9A", System.currentTimeMillis(), false);
            }
            PushStateStore pushStateStore = PushStateStore.InstanceHolder.getInstance();
            // Push state is restored only once per store. The stored JSON array is parsed, and
            // each object becomes a PushStateItem keyed by its first string field, with non-object
            // entries skipped. A JSONException stops the loop but keeps the items already added.
            // The store is then registered for events 11, 6 and 31 and marked initialized, whether
            // parsing succeeded or not.
            if (!pushStateStore.initialized) {
                String stringWithDefault = ArkSettingFlags.getStringWithDefault("7F73518E1DA970D2DED13101C2B49B26", "");
                if (!StringUtils2.isBlank(stringWithDefault)) {
                    try {
                        JSONArray jSONArray = new JSONArray(stringWithDefault);
                        for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                            JSONObject optJSONObject = jSONArray.optJSONObject(i3);
                            if (optJSONObject != null) {
                                String optString = optJSONObject.optString("4162F57A18BA16EBC1029CDDB42CE0F1");
                                Boolean valueOf = Boolean.valueOf(optJSONObject.optBoolean("2F63839144BAE29FDFCCD800C20DB2EB"));
                                long optLong = optJSONObject.optLong("F05A19BD314F45D94D51D1CD0D98D213");
                                String optString2 = optJSONObject.optString("DD76E5D3EA64A89E1ABB3855F7EEE2DE");
                                boolean optBoolean = optJSONObject.optBoolean("5E4AE876DE73A6E87F260E9EF493E599");
                                boolean optBoolean2 = optJSONObject.optBoolean("B87CD1D91D759C84E243BF0DD1E133CF");
                                if (pushStateStore.items == null) {
                                    pushStateStore.items = new HashMap<String, PushStateItem>();
                                }
                                pushStateStore.items.put(optString, new PushStateItem(optString, valueOf.booleanValue(), optLong, optString2, optBoolean, optBoolean2));
                            }
                        }
                    } catch (JSONException ignored) {
                    }
                }
                EventBus.getInstance().register(pushStateStore, 11);
                EventBus.getInstance().register(pushStateStore, 6);
                EventBus.getInstance().register(pushStateStore, 31);
                pushStateStore.initialized = true;
            }
            // Runs as a task posted to the dispatcher, after the push state above has been
            // restored on this call.
            EventDispatcher.post(0, new StartupTask(this));
            PrefLangManager prefLangManager = PrefLangManager.InstanceHolder.getInstance();
            PrefLangCallback prefLangCallback = new PrefLangCallback(this);
            prefLangManager.getClass();
            // i3 is a day counter and i4 the remote delay in days; a missing or non-positive delay
            // falls back to 3. Example: delay -1 and counter 2 take the else branch. There the
            // counter becomes 3 only if the stored timestamp is not today, and the timestamp is
            // then set to now, so the counter rises at most once per calendar day.
            int i3 = ArkSettingFlags.getInt(0, "A6F83737D80684788EDD2526B595010C");
            RemoteConfig.InstanceHolder.getInstance().getClass();
            int i4 = RemoteConfig.getInt(-1, "pref_lang_request_delay_day");
            if (i3 >= (i4 > 0 ? i4 : 3)) {
                // Once the counter reaches the threshold, a server request is posted and stat 10
                // recorded only when several conditions hold. The preferred language must be
                // enabled, set and selected, and be english or hindi. Two flags must be unset and
                // iflow_support_pref_lang must be on. The device must also be online. In every
                // other case the local check runs with the same callback.
                if (LangPrefs.isPrefLangEnabled() && LangPrefs.isPrefLangSet() && LangPrefs.isPrefLangSelected()) {
                    String language = LangPrefs.getLanguage();
                    if ((StringUtils2.matches(language, "english") || StringUtils2.matches(language, "hindi")) && !ArkSettingFlags.getBoolean("D79DC80D83FE6719930CCAAB449E834F", false) && !ArkSettingFlags.getBoolean("011DCD73B87066B16B3E2B14CD06DB06", false) && FeatureSwitch.isEnabled("iflow_support_pref_lang")) {
                        if (!NetworkUtils.isConnected()) {
                            PrefLangManager.check(prefLangCallback);
                        } else {
                            PrefLangTask prefLangTask = new PrefLangTask(new PrefLangCallbackWrapper(prefLangManager, prefLangCallback));
                            EventDispatcher.post(0, prefLangTask);
                            PrefLangStat.stat(10);
                        }
                    } else {
                        PrefLangManager.check(prefLangCallback);
                    }
                } else {
                    PrefLangManager.check(prefLangCallback);
                }
            } else {
                if (!DateUtils.isToday(ArkSettingFlags.getLongValue("5425EAE2895A534315A797A655E3A16D"))) {
                    ArkSettingFlags.setInt("A6F83737D80684788EDD2526B595010C", i3 + 1);
                }
                ArkSettingFlags.setLongValue("5425EAE2895A534315A797A655E3A16D", System.currentTimeMillis(), false);
            }
            // Calls getClass only to force a NullPointerException if the PerfStatHolder lookup
            // gives null.
            ServiceLocator.get(PerfStatHolder.class).getClass();
            WaStatRegistry waStatRegistry = (WaStatRegistry) ServiceLocator.get(WaStatRegistry.class);
            // The first argument is 20 for every registration here except image_ld, which gets 10.
            // Some names are registered again by the loop below under the wa_perf module.
            waStatRegistry.register(20, "wa", "network", "image_conn");
            waStatRegistry.register(10, "wa", "network", "image_ld");
            waStatRegistry.register(20, "wa", "perf", "webt");
            waStatRegistry.register(20, "wa", "perf", "web");
            waStatRegistry.register(20, "wa", "perf", "net_rq");
            waStatRegistry.register(20, "wa", "perf", "whitesc");
            waStatRegistry.register(20, "wa", "perf", "web_pic");
            waStatRegistry.register(20, "wa", "perf", "comp_rate");
            waStatRegistry.register(20, "wa", "perf", "decomp_rate");
            waStatRegistry.register(20, "wa", "perf", "dict_down");
            waStatRegistry.register(20, "wa", "config", "config_invalid");
            waStatRegistry.register(20, "wa", "card", "card_create");
            waStatRegistry.register(20, "wa", "card", "card_bind");
            ArrayList arrayList = new ArrayList();
            arrayList.add(new PerfStatItem("wa_perf", "perf", "wcorepreload_result"));
            arrayList.add(new PerfStatItem("wa_perf", "perf", "web_warm"));
            arrayList.add(new PerfStatItem("wa_perf", "perf", "img_preload"));
            arrayList.add(new PerfStatItem("wa_perf", "perf", "comp_rate"));
            arrayList.add(new PerfStatItem("logserver_monitor", "", "request"));
            arrayList.add(new PerfStatItem("logserver_monitor", "", "videoparser"));
            arrayList.add(new PerfStatItem("wa_perf", "perf", "common"));
            arrayList.add(new PerfStatItem("wa_perf", "perf", "dup_req"));
            arrayList.add(new PerfStatItem("wa_perf", "perf", "glide"));
            arrayList.add(new PerfStatItem("logserver_monitor", "", "diagnostic"));
            arrayList.add(new PerfStatItem("wa_perf", "perf", "dict_down"));
            arrayList.add(new PerfStatItem("wa_perf", "perf", "whitesc"));
            arrayList.add(new PerfStatItem("wa_perf", "perf", "img_preload_hitrate"));
            arrayList.add(new PerfStatItem("wa_perf", "pa", "pa_percent"));
            arrayList.add(new PerfStatItem("logserver_monitor", "", "pageopen"));
            arrayList.add(new PerfStatItem("logserver_monitor", "", "imgload"));
            arrayList.add(new PerfStatItem("logserver_monitor", "", "pagerequest"));
            arrayList.add(new PerfStatItem("wa_perf", "sec_eyt", "umid"));
            arrayList.add(new PerfStatItem("wa_perf", "nv_doc", "dl_state"));
            arrayList.add(new PerfStatItem("wa_perf", "perf", "fps"));
            arrayList.add(new PerfStatItem("wa_perf", "perf", "card_process"));
            arrayList.add(new PerfStatItem("wa_perf", "perf", "data_check"));
            arrayList.add(new PerfStatItem("logserver_monitor", "", "videoplay"));
            arrayList.add(new PerfStatItem("wa_perf", "perf", "decomp_rate"));
            arrayList.add(new PerfStatItem("wa_perf", "perf", "webimg_preload"));
            arrayList.add(new PerfStatItem("wa_perf", "perf", "feed_empty"));
            arrayList.add(new PerfStatItem("wa_perf", "perf", "webt"));
            arrayList.add(new PerfStatItem("wa_perf", "perf", "httpdns"));
            arrayList.add(new PerfStatItem("wa_perf", "perf", "net_rq"));
            arrayList.add(new PerfStatItem("wa_perf", "perf", "card_bind"));
            arrayList.add(new PerfStatItem("logserver_monitor", "", "md5"));
            arrayList.add(new PerfStatItem("wa_perf", "perf", "card_create"));
            arrayList.add(new PerfStatItem("wa_perf", "perf", "web"));
            // Each listed item is registered with 20, using its module, type and name in that
            // order.
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                PerfStatItem perfStatItem = (PerfStatItem) it.next();
                waStatRegistry.register(20, perfStatItem.module, perfStatItem.type, perfStatItem.name);
            }
            IflowNativeDocumentManager iflowNativeDocumentManager = IflowNativeDocumentManager.InstanceHolder.getInstance();
            iflowNativeDocumentManager.getClass();
            EventDispatcher.post(0, new DocumentPreloadTask(iflowNativeDocumentManager));
            RemoteConfig.InstanceHolder.getInstance().getClass();
            // Animated webp support turns on only when the remote flag is true and the WebpSwitch
            // service reports it disabled. The result goes into shared static NetConfig state.
            NetConfig.awebpSupport = RemoteConfig.getBoolean("need_open_awebp_support") && !((WebpSwitch) ServiceLocator.get(WebpSwitch.class)).isEnabled();
            DebugController debugController = DebugBridge.InstanceHolder.INSTANCE.getController();
            if (debugController != null) {
                debugController.init();
            }
            // The notification guide shows only when the feature gate is both available and
            // supported and the device is not low-end.
            if (!(FeatureGate.getInstance().isAvailable() && FeatureGate.getInstance().isSupported() && !DeviceProfile.getInstance().isLowEnd())) {
                i2 = 0;
            }
            if (i2 != 0) {
                NotificationGuide notificationGuide = (NotificationGuide) ServiceLocator.get(NotificationGuide.class);
                notificationGuide.show(this.context);
            }
            Tracer.end();
        } else if (77 == event.code) {
            // Event 77 only forwards the pre-startup signal, inside a trace span.
            Tracer.log("NewsIFlowController.onEvent_N_STARTUP_PRE_FINISHED");
            StartupHelper.Holder.INSTANCE.onPreStartup();
            Tracer.end();
        } else if (8 == event.code) {
            // Event 8 shows a one-time orange floating tip while its flag is set. The tip text is
            // the display name of the current language plus resource string 323, it has no
            // auto-dismiss and its key is "PrefLang". The flag is then cleared, so the tip does
            // not return until something sets it again. The document fetch at the end runs on
            // every event 8.
            PrefLangManager prefLangManager = PrefLangManager.InstanceHolder.getInstance();
            ContextThemeWrapper ctv = this.context;
            ContentManager contentManager = this.contentManager;
            prefLangManager.getClass();
            if (ArkSettingFlags.getBoolean("54E6400C691818547B9F73CD6B99D8D0", false)) {
                FloatingTip floatingTip = new FloatingTip(ctv, contentManager, false, FloatingTip.TipStyle.ORANGE);
                TextView tip = floatingTip.textView;
                String str = PathUtils.join(LanguageDisplay.displayName(LangPrefs.getLanguage()), " ", ColorResolver.getString(323));
                TextView textView = tip;
                if (textView != null) {
                    textView.setText(str);
                }
                floatingTip.autoDismiss = false;
                if (!StringUtils2.isEmpty("PrefLang")) {
                    floatingTip.key = "PrefLang";
                }
                tip.setTextSize(16);
                // The width is the longer screen side divided by 2.3 and truncated. Example: sides
                // 1080 and 1920 give 1920 / 2.3 = 834.78, so the width is 834.
                float f = (float) (ScreenMetrics.width > ScreenMetrics.height ? ScreenMetrics.width : ScreenMetrics.height) / 2.3f;
                floatingTip.setWidth((int) f);
                ArkSettingFlags.setBoolean("54E6400C691818547B9F73CD6B99D8D0", false, false);
            }
            IflowNativeDocumentManager iflowNativeDocumentManager = (IflowNativeDocumentManager) IflowNativeDocumentManager.InstanceHolder.getInstance();
            iflowNativeDocumentManager.fetchDocument();
        } else if (EventCode.CONFIG_CHANGED == event.code) {
            // Copies the current store value of the changed key into ConfigWriter; data that is
            // not a String is ignored.
            Object data = event.data;
            if ((data instanceof String)) {
                String key = (String) data;
                ConfigStore configStore = (ConfigStore) ServiceLocator.get(ConfigStore.class);
                String value = configStore.getValue(key);
                ConfigWriter.put(key, value);
            }
        } else if (10 == event.code) {
            // With httpdns on, three hosts are normalized in a fixed order: the image host, the
            // master server and the log server. They pair with the types {2, 1, 2} at the same
            // index. Resolution starts only when the image host and the master url are non-blank;
            // the log url may be blank.
            if (FeatureSwitch.isEnabled("httpdns_switch")) {
                String string = ConfigUtil.getString("httpdns_server_url", "");
                RemoteConfig.InstanceHolder.getInstance().getClass();
                String normalizeUrl = UrlUtils.normalize(RemoteConfig.getString("master_server_url", ""));
                // The default is stored in shared static NetConfig, so later readers see it too.
                if (NetConfig.imageHost == null) {
                    NetConfig.imageHost = "http://img-host.example";
                }
                String[] strArr = new String[3];
                String normalizeUrl2 = UrlUtils.normalize(NetConfig.imageHost);
                strArr[0] = normalizeUrl2;
                strArr[1] = normalizeUrl;
                RemoteConfig.InstanceHolder.getInstance().getClass();
                strArr[2] = UrlUtils.normalize(RemoteConfig.getString("log_server_url", ""));
                int[] iArr = {2, 1, 2};
                if (StringUtils2.isNotBlank(normalizeUrl2) && StringUtils2.isNotBlank(normalizeUrl)) {
                    // Under unet the unet provider resolves, but only when unet is not restricted;
                    // any other network type uses HttpDnsService. The callback holds this
                    // controller.
                    if ("unet".equals(NetworkState.getInstance().getType())) {
                        if (!NetworkState.getInstance().isUnetRestricted()) {
                            UnetDnsProvider unetDnsProvider = (UnetDnsProvider) UnetDnsProvider.InstanceHolder.getInstance();
                            unetDnsProvider.resolveHosts(string, strArr, iArr, new UnetDnsCallback(this));
                        }
                    } else {
                        HttpDnsService httpDnsProvider = HttpDnsService.InstanceHolder.getInstance();
                        httpDnsProvider.resolveHosts(string, strArr, iArr, new HttpDnsCallback(this));
                    }
                }
            }
            // The debug switch fires only when "open" is 1 and "timeStamp" is newer than the
            // stored one. Example: stored 100 and incoming 150 store 150 and notify the
            // controller, and a repeat with 150 does nothing. Text that fails to parse is ignored.
            String param = ConfigUtil.getString("debug_net_auto", "");
            if (!StringUtils2.isEmpty(param)) {
                JSONObject jSONObject = null;
                try {
                    jSONObject = new JSONObject(param);
                } catch (JSONException e) {
                    int i5 = CommonConstants.DEFAULT_ERROR;
                }
                if (jSONObject != null) {
                    boolean z = jSONObject.optInt("open") == 1;
                    long optLong = jSONObject.optLong("timeStamp");
                    long j = ArkSettingFlags.getLong(0L, "59166560bd581cec20900c0ee7d62b2a");
                    if (z && optLong > j) {
                        ArkSettingFlags.setLongValue("59166560bd581cec20900c0ee7d62b2a", optLong, false);
                        DebugController debugController = DebugBridge.InstanceHolder.INSTANCE.getController();
                        if (debugController != null) {
                            debugController.onDebugSwitchChanged();
                        }
                    }
                }
            }
        } else if (5 == event.code) {
            // Event 5 carries a Boolean resumed flag, and other data types are ignored. Both
            // feed-time helpers follow one pattern. On pause they set enabled and report the
            // channel stay time. On resume they clear enabled and record a start time only if
            // enabled was set, so repeated resumes keep the first start time.
            Object data = event.data;
            if ((data instanceof Boolean)) {
                boolean isResumed = ((Boolean) data).booleanValue();
                HashMap typeStartTimes = StayTimeStatHelper.typeStartTimes;
                StayTimeStatHelper.SingletonHolder.getInstance().onStateChanged(isResumed);
                ArkFeedTimeStatLogServerHelper arkFeedTimeStatLogServerHelper = ArkFeedTimeStatLogServerHelper.SingletonHolder.getInstance();
                if (isResumed) {
                    if (arkFeedTimeStatLogServerHelper.enabled) {
                        arkFeedTimeStatLogServerHelper.enabled = false;
                        // This helper times with uptimeMillis and the wa helper below uses
                        // currentTimeMillis, so their start times are on different clocks and must
                        // not be compared.
                        arkFeedTimeStatLogServerHelper.stayStartTime = SystemClock.uptimeMillis();
                    }
                } else {
                    arkFeedTimeStatLogServerHelper.enabled = true;
                    arkFeedTimeStatLogServerHelper.statChannelStayTime(false);
                }
                ArkFeedTimeStatWaHelper arkFeedTimeStatWaHelper = ArkFeedTimeStatWaHelper.SingletonHolder.getInstance();
                if (isResumed) {
                    if (arkFeedTimeStatWaHelper.enabled) {
                        arkFeedTimeStatWaHelper.enabled = false;
                        arkFeedTimeStatWaHelper.stayStartTime = System.currentTimeMillis();
                    }
                } else {
                    arkFeedTimeStatWaHelper.enabled = true;
                    arkFeedTimeStatWaHelper.statChannelStayTime(false);
                }
            }
        } else if (11 == event.code) {
            // User data and device data upload only while connected and when needUpload is false,
            // each gated by its own flag. A true needUpload skips this one event and is then
            // cleared.
            if (NetworkUtils.isConnected() && !needUpload) {
                if (!ArkSettingFlags.getBoolean("5D917201215341E303D243FD3E31952D", false)) {
                    UserDataUploader.upload();
                }
                if (!ArkSettingFlags.getBoolean("09C70B5E5966B408381282C8812AD29A", false)) {
                    UserDataUploader.uploadDeviceData();
                }
            }
            if (needUpload) {
                needUpload = false;
            }
        } else if (39 == event.code) {
            // Repeats the app list posts from event 6 under the same switch and flag, then
            // refreshes the backup url from remote config.
            ContextThemeWrapper ctv = this.context;
            if (FeatureSwitch.isEnabled("data_for_applist_switch")) {
                EventDispatcher.post(0, new AppListLoader(2, ctv));
            }
            if (FeatureSwitch.isEnabled("data_for_applist_switch") && !ArkSettingFlags.getBoolean("09C70B5E5966B408381282C8812AD29A", false)) {
                EventDispatcher.post(0, new AppListUploader(1));
            }
            BackupUrlManager backupUrlManager = BackupUrlManager.getInstance();
            RemoteConfig.InstanceHolder.getInstance().getClass();
            backupUrlManager.setBackupUrl(RemoteConfig.getString("backup_url_config", ""));
        } else if (EventCode.CONFIG_LOADED == event.code) {
            // Pending keys from the install info are copied into ConfigWriter before startup.
            // startupTasks does nothing if INIT already ran it. The startup-done signal is posted
            // to run later on the dispatcher.
            InstallInfo installInfo = ServiceLocator.get(InstallInfo.class);
            HashSet<String> hashSet = installInfo.getPendingKeys();
            if (!ListUtils.isEmpty(hashSet)) {
                Iterator it1 = hashSet.iterator();
                while (it1.hasNext()) {
                    String key = (String) it1.next();
                    ConfigWriter.put(key, ServiceLocator.get(ConfigStore.class).getValue(key));
                }
            }
            startupTasks();
            EventDispatcher.post(0, new Runnable() {
                @Override
                public final void run() {
                    StartupHelper.Holder.INSTANCE.onStartupDone();
                }
            }, null);
        } else if (73 == event.code) {
            Object data = event.data;
            // Only Bundle data reaches BundleService; other data is ignored.
            if ((data instanceof Bundle)) {
                BundleService bundleService = (BundleService) ServiceLocator.get(BundleService.class);
                Bundle bundle = (Bundle) event.data;
                bundleService.handle(bundle);
            }
        } else if (76 == event.code) {
            MetricReporter metricReporter = (MetricReporter) ServiceLocator.get(MetricReporter.class);
            // The data must be a Long, because of the cast. getClass forces a NullPointerException
            // on null before the value is reported with code 2. Events 74 and 75 report codes 4
            // and 3 with no arguments.
            Object data = (Long) event.data;
            data.getClass();
            metricReporter.report(2, data);
        } else if (74 == event.code) {
            MetricReporter metricReporter2 = (MetricReporter) ServiceLocator.get(MetricReporter.class);
            metricReporter2.report(4, new Object[0]);
        } else if (75 == event.code) {
            MetricReporter metricReporter3 = (MetricReporter) ServiceLocator.get(MetricReporter.class);
            metricReporter3.report(3, new Object[0]);
        }
    }

    // Returns the part of the url after "/story/", without its query string.
    public static String extractStoryId(String str) {
        // str must not be null. Only the first "/story/" is used, and 7 is that marker's length.
        // Example: "a/story/abc?x=1" gives "abc", "a/story/abc" gives "abc", "a/story/" gives "",
        // and "a/b" gives null.
        int indexOf = str.indexOf("/story/");
        if (indexOf < 0) {
            return null;
        }
        int start = indexOf + 7;
        if (start < str.length()) {
            String substring = str.substring(start);
            int queryStart = substring.indexOf("?");
            return queryStart < 0 ? substring : substring.substring(0, queryStart);
        }
        return "";
    }
}
