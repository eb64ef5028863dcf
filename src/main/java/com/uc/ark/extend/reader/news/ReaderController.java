/*
 * Runs a stack of reader windows, each hosting a web widget. It opens URLs or raw HTML into new
 * article or comment windows and wires every new widget to its clients, the JS router and this
 * controller; closing a window undoes that wiring again. The `windows` list is the shared stack,
 * and its last element is the visible window. `widgetCache` maps each window's hashCode to the
 * card parameters that opened it, and preload, save-state, sharing and image display read them
 * back from there. Page script calls arrive through `handleJsCall` and `dispatchJsMessage` and go
 * to prefix handlers or the hook chain. `initJsContext` and `setInfoProvider` must run before any
 * URL is opened, because the load path dereferences both without a null check.
 */
package com.uc.ark.extend.reader.news;

import jsbridge.JsMessage;
import jsbridge.JsRouter;
import jsbridge.JsListener;
import comment.CommentController;

import android.graphics.LightingColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import paths.PathUtils;

import jscontext.TouchEventDelegate;
import jscontext.JsContextConfig;

import jslisteners.JsContextListener;

import jsmanager.JsContextManager;

import com.appsflyer.internal.s_2;
import com.uc.ark.annotation.Stat;
import com.uc.ark.extend.preload.PreLoadStat;
import com.uc.ark.extend.reader.WebViewStatUtils;
import com.uc.ark.extend.reader.jshandler.jssdk.JsSdkUserHandler;
import com.uc.ark.extend.reader.news.webpage.WebPageManager;
import com.uc.ark.extend.web.WebWidget;
import com.uc.ark.proxy.share.entity.ShareDataEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IFlowItem;
import com.uc.ark.sdk.components.card.model.IflowItemAudio;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.ark.sdk.components.card.model.IflowItemVideo;
import com.uc.ark.sdk.components.card.utils.IflowNativeDocumentManager;
import com.uc.ark.sdk.stat.biz.StayTimeStatHelper;
import com.uc.framework.ActivityEx;
import com.uc.module.iflow.video.HomeVideoFeedController;
import com.uc.webview.export.extension.UCExtension;

import windowstack.ContentManager;
import windowstack.ContentWindow;
import windowstack.HomeWindow;
import windowstack.WindowHost;

import jshandlers.SpaceXJsHandler;
import jshandlers.SettingJsHandler;
import jshandlers.AlphaNewsJsHandler;
import jshandlers.AccountJsHandler;
import jshandlers.ShareJsHandler;
import jshandlers.CricketJsHandler;
import jshandlers.StatJsHandler;
import jshandlers.StatLegacyJsHandler;
import jshandlers.VideoJsHandler;
import jscallbacks.AlphaNewsCallback;
import jscallbacks.VideoCallback;
import promotion.PromotionJsHandler;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import webclient.WebWindowBinder;
import webclient.WebEventHandler;
import webclient.WebWidgetDelegate;
import webclient.ControllerBridge;
import webclient.ReaderEventAdapter;
import webclient.ExtensionHolder;
import webclient.ReaderPageListener;
import webclient.ReaderViewListener;

import gj.UiEventHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import card.CardJumpParams;

import model.ArticleCallback;
import imageloader.ImageLoader;
import navigation.OpenDispatcher;
import navigation.OpenRequest;

import wj.EventParams;

import account.AccountService;
import account.AccountManager;

import q30.StringUtils2;
import stat.StatModule;
import ij.StatEventFactory;
import ij.ResUtils;
import config.ConfigUtil;
import collection.ListUtils;
import screen.ScreenMetrics;
import h30.DimenUtils;
import tj.ContentKeys;
import fc.CommonConstants;
import share.Constants;
import entry.ContentEntry;
import share.ShareHelper;
import contentinfo.ContentInfo;
import contentinfo.ContentInfoFactory;
import contentinfo.ContentProvider;
import externallinks.ExternalLinkHandler;
import navigation.NavigationParams;
import navigation.NavigationService;
import urlparams.UrlParamUtils;
import s40.StatBuilder;
import service.ServiceLocator;
import contextmenu.ContextMenuItem;
import contextmenu.ContextMenuModel;
import urls.UrlHelper;
import urls.UrlUtils;
import pageviews.PageView;
import pageviews.ToolbarPageView;
import ui.ArticleImageHelper;
import dispatch.EventDispatcher;
import config.FeatureSwitch;
import com.uc.sdk_glue.FullscreenHelper;
import toolbar.ToolbarManager;
import toolbar.LinkHandler;
import popup.PopupManager;
import popup.MenuButton;
import popup.PageComponent;
import readerwindows.ContainerFactory;
import readerwindows.ReaderContainerFactory;
import readerwindows.ReaderItemCache;
import readerwindows.CommentWindow;
import hooks.HookManager;
import hooks.HookCallbacks;
import hooks.HookEvents;
import messaging.MessageHost;
import tips.TipBubble;
import tips.DismissTask;
import tips.JsEventSink;
import tips.ControllerRef;
import json.JsonUtils;
import json.JsonObject;
import json.JsonException;

/**
 * Acts as the single host for reader windows: it dispatches open requests, receives window
 * callbacks from the content manager, answers the hook callbacks, sinks JS events from pages and
 * handles long presses on web widgets. Windows are identified everywhere by their `hashCode()`,
 * which is also the integer id passed in from JS calls and from `WebWidget.windowId`.
 */
public class ReaderController implements OpenDispatcher, WindowHost, MessageHost, HookCallbacks.Listener, JsEventSink, View.OnLongClickListener {
    /**
     * Builds the `ContentEntry` for every new window from a `ContentInfo`; both open paths call it
     * without a null check, so it must be set first.
     */
    private ContentProvider infoProvider;
    /**
     * Shared by every window. `onItemsLoaded` uses it to show images and `fetchImageSource` uses
     * it to run the image-source script; it also keeps the URL of the last fetch.
     */
    private ImageSourceHelper scriptRunner;
    private final WebPageManager webPageManager;
    public final ActivityEx activity;
    private ContentManager windowManager;
    /**
     * Ordered from bottom to top. `createWindow` appends, the close methods remove, and index 0 is
     * the window that `closeOtherWindows` keeps.
     */
    public final LinkedList<ReaderWindow> windows;
    /**
     * Its `entries` array maps a window hashCode to a list of card params; `loadUrlInner` and
     * `evaluateJs` append to it and the close methods drop a window's whole list.
     */
    private ReaderItemCache widgetCache;
    private UiEventHandler eventDispatcher;
    private HomeWindow homeWindow;
    private ReaderEventHandler eventHandler;
    private ContainerFactory containerFactory;
    /**
     * Set only by `initJsContext`; `loadUrlInner` reads the ucid from it on every open.
     */
    private TouchEventDelegate jsContext;
    private ToolbarManager toolbarManager;
    private LinkHandler linkHandler;
    private PopupManager popupManager;
    private JsRouter jsRouter;
    private ExtensionHolder extensionHolder;
    /**
     * Receives every page call whose namespace is not "JS-SDK"; the constructor fills its hooks
     * list.
     */
    private HookManager hookManager;
    private final CommentController commentController;

    /**
     * Builds the collaborators in dependency order: `eventHandler` must exist before the JS
     * handlers that take it are registered. The final step publishes a soft reference to this
     * controller through the `ControllerRef` holder and replaces whatever reference was there
     * before.
     */
    public ReaderController(@NonNull ActivityEx act, @NonNull ContentManager manager, @NonNull UiEventHandler callback) {
        this.activity = act;
        this.commentController = new CommentController(act);
        this.windowManager = manager;
        this.windows = new LinkedList<>();
        ReaderItemCache readerItemCache = new ReaderItemCache();
        // The cache's array is created here, so later `get`/`put` calls on `entries` never see a
        // null array.
        readerItemCache.entries = new SparseArray<>();
        this.widgetCache = readerItemCache;
        this.eventDispatcher = callback;
        this.homeWindow = null;
        this.eventHandler = new ReaderEventHandler(this, this.windowManager, callback);
        this.scriptRunner = new ImageSourceHelper(new ImageSourceCallback(this));
        this.containerFactory = new ReaderContainerFactory(this);
        this.webPageManager = new WebPageManager(this);
        this.jsRouter = new JsRouter();
        // Each handler is keyed by the exact prefix string shown; the JS router matches incoming
        // call names against these keys.
        this.jsRouter.register("spacex.", new SpaceXJsHandler());
        this.jsRouter.register("setting.", new SettingJsHandler());
        this.jsRouter.register("alphaNews.", new AlphaNewsJsHandler(new AlphaNewsCallback(this, this.eventHandler)));
        this.jsRouter.register("user.", new JsSdkUserHandler(this.eventHandler, "0"));
        this.jsRouter.register("account.", new AccountJsHandler(this.eventHandler, "0"));
        this.jsRouter.register("share.", new ShareJsHandler(this));
        this.jsRouter.register("promotion", new PromotionJsHandler(this.eventHandler));
        this.jsRouter.register("cricket.", new CricketJsHandler(this.eventHandler));
        this.jsRouter.register("video.", new VideoJsHandler(new VideoCallback(this)));
        // The two hook objects are appended in this order to the list that `handleJsCall` falls
        // back to for non-SDK calls.
        this.hookManager = new HookManager();
        HookCallbacks hookCallbacks = new HookCallbacks(this);
        this.hookManager.hooks.add(hookCallbacks);
        HookEvents hookEvents = new HookEvents(this);
        this.hookManager.hooks.add(hookEvents);
        this.jsRouter.register("stat", new StatJsHandler());
        this.jsRouter.register("stat", new StatLegacyJsHandler());
        ControllerRef controllerRef = ControllerRef.Holder.INSTANCE;
        controllerRef.reference = new SoftReference<>(this);
    }

    /**
     * One instance is shared by every `WebWindowBinder` that `createWindow` builds. Each method
     * therefore resolves its window from the widget it is given and never holds state of its own.
     */
    private WebWindowBinder.Callback webCallback = new WebWindowBinder.Callback() {
        @Override
        public final boolean canHandleUrl(String str) {
            // The URL is wrapped in pooled params, and the dispatcher's answer to event 280
            // decides whether the web layer treats the URL as handled.
            EventParams params = EventParams.obtain();
            params.put(ContentKeys.URL, str);
            return ReaderController.this.eventDispatcher.handleEvent(280, params, null);
        }

        @Override
        public final boolean preloadData(WebWidget webWidget) {
            // Returns false, so the page loads without injected data, when the widget's window has
            // no cached card params for its current URL. Otherwise the card is serialised into
            // `window.__PRELOAD_DATA__` with content_type 0 and the method returns true.
            CardJumpParams findArticleInfo = ReaderController.this.findArticleInfo(webWidget.windowId);
            if (findArticleInfo == null) {
                return false;
            }
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("id", findArticleInfo.itemId);
                jSONObject.put("title", findArticleInfo.itemTitle);
                jSONObject.put("content", findArticleInfo.content);
                jSONObject.put("list_article_from", findArticleInfo.listArticleFrom);
                jSONObject.put("publish_time", String.valueOf(findArticleInfo.publishTime));
                jSONObject.put("url", findArticleInfo.contentUrl);
                jSONObject.put("original_url", findArticleInfo.originalUrl);
                jSONObject.put("summary", findArticleInfo.summary);
                // Missing or empty image, video and audio lists still produce an empty JSON array,
                // so the page always finds the keys "images", "new_videos" and "audios".
                JSONArray jSONArray = new JSONArray();
                List<IflowItemImage> list = findArticleInfo.images;
                if (list != null && !list.isEmpty()) {
                    for (IflowItemImage json : findArticleInfo.images) {
                        jSONArray.put(json.getJson());
                    }
                }
                jSONObject.put("images", jSONArray);
                JSONArray jSONArray2 = new JSONArray();
                List<IflowItemVideo> list2 = findArticleInfo.videos;
                if (list2 != null && !list2.isEmpty()) {
                    for (IflowItemVideo json2 : findArticleInfo.videos) {
                        jSONArray2.put(json2.getJson());
                    }
                }
                jSONObject.put("new_videos", jSONArray2);
                JSONArray jSONArray3 = new JSONArray();
                List<IflowItemAudio> list3 = findArticleInfo.audios;
                if (list3 != null && !list3.isEmpty()) {
                    for (IflowItemAudio json3 : findArticleInfo.audios) {
                        jSONArray3.put(json3.getJson());
                    }
                }
                jSONObject.put("audios", jSONArray3);
                jSONObject.put("people_id", findArticleInfo.peopleId);
                jSONObject.put("seed_icon_url", findArticleInfo.seedIconUrl);
                // Calls `evaluateJs` with no callback id, so the injection adds nothing to the
                // widget cache.
                ReaderController.this.evaluateJs(webWidget.windowId, "javascript: window.__PRELOAD_DATA__={content_type:0,data:" + jSONObject.toString() + "}");
                return true;
            } catch (JSONException e) {
                int level = CommonConstants.debugLevel;
                return false;
            }
        }

        @Override
        public final void onPageBack() {
            ReaderController.this.notifyPageBack();
        }
    };

    /**
     * `peekLast` yields null rather than throwing when no window is open, and every caller checks
     * for that.
     */
    public final ReaderWindow currentWindow() {
        return this.windows.peekLast();
    }

    public final WebPageManager getWebPageManager() {
        return this.webPageManager;
    }

    /**
     * Fires a DOM event named 'app-pageback' (bubbling and cancelable) on the top page. Both open
     * paths call it before creating the new window, while the outgoing page is still the top one.
     */
    public final void notifyPageBack() {
        ReaderWindow currentWindow = currentWindow();
        if (currentWindow != null && currentWindow.getWebWidget() != null) {
            currentWindow.getWebWidget().executeJavascript("javascript:var event = document.createEvent('Event');event.initEvent('app-pageback', true, true);document.dispatchEvent(event);");
        }
    }

    @Override
    public final View createView(@NonNull ContentWindow contentWindow) {
        return this.windowManager.getContentView(contentWindow);
    }

    /**
     * Keeps the delegate for later ucid lookups and initialises the shared `JsContextManager`
     * singleton with it; the second argument is always null here.
     */
    public final void initJsContext(TouchEventDelegate touchEventDelegate, JsContextConfig jsContextConfig, JsContextListener jsContextListener) {
        this.jsContext = touchEventDelegate;
        JsContextManager.Holder.getInstance().init(touchEventDelegate, null, jsContextConfig, jsContextListener);
    }

    /**
     * Does nothing when no window has hashCode `i` or the window has no widget. When the first
     * vararg is non-empty, a card param carrying only that callback id is appended to the window's
     * cache list, which is created on first use, before the script runs.
     */
    public final void evaluateJs(int i, String str, String... strArr) {
        ReaderWindow findWindow = findWindow(i);
        if (findWindow != null) {
            WebWidget webWidget = findWindow.getWebWidget();
            if (webWidget != null) {
                if (strArr.length > 0 && !TextUtils.isEmpty(strArr[0])) {
                    CardJumpParams cardJumpParams = new CardJumpParams();
                    cardJumpParams.jsCallbackId = strArr[0];
                    SparseArray<LinkedList<CardJumpParams>> sparseArray = this.widgetCache.entries;
                    LinkedList<CardJumpParams> linkedList = sparseArray.get(i);
                    if (linkedList == null) {
                        linkedList = new LinkedList<>();
                        sparseArray.put(i, linkedList);
                    }
                    linkedList.add(cardJumpParams);
                }
                webWidget.executeJavascript(str);
            }
        }
    }

    public final void closeOtherWindows() {
        // The loop removes entries from `windows`, so it iterates over a snapshot copy. It starts
        // at index 1, which keeps the bottom window.
        ArrayList arrayList = new ArrayList(this.windows);
        if (!ListUtils.isEmpty(arrayList)) {
            for (int i = 1; i < arrayList.size(); i++) {
                ReaderWindow readerWindow = (ReaderWindow) arrayList.get(i);
                if (readerWindow != null) {
                    this.widgetCache.entries.remove(readerWindow.hashCode());
                    this.windowManager.removeWindow(readerWindow, true);
                    LinkedList<ReaderWindow> linkedList = this.windows;
                    if (!ListUtils.isEmpty(linkedList)) {
                        linkedList.remove(readerWindow);
                        this.jsRouter.unbind(readerWindow.getWebWidget());
                    }
                }
            }
            // After the loop only the bottom window is left, so the close that follows closes that
            // bottom window too. Example: with windows [A, B, C], B and C are removed, A's channel
            // tab opens, and then A itself is closed.
            this.eventHandler.openChannelTab((ReaderWindow) arrayList.get(0));
            closeCurrentWindow();
        }
    }

    /**
     * Does nothing when no window is open. `openFrom` is read before `destroy()` so that it can
     * still be reported to the dispatcher afterwards.
     */
    public final void closeCurrentWindow() {
        ReaderWindow currentWindow = currentWindow();
        if (currentWindow != null) {
            int i = currentWindow.openFrom;
            // The window's cache list is dropped first, so later lookups by its hash find nothing.
            // The teardown then pops the window, removes it from the stack, destroys it, and
            // unbinds and unregisters its widget, the reverse of the wiring in `createWindow`.
            this.widgetCache.entries.remove(currentWindow.hashCode());
            this.windowManager.popWindow(true);
            this.windows.remove(currentWindow);
            currentWindow.destroy();
            this.jsRouter.unbind(currentWindow.getWebWidget());
            currentWindow.getWebWidget().unregister();
            if (this.eventDispatcher != null) {
                EventParams params = EventParams.obtain();
                params.put(ContentKeys.WINDOW_OPEN_FROM, i);
                this.eventDispatcher.handleEvent(273, params, null);
                params.recycle();
            }
        }
    }

    public final void setInfoProvider(ContentProvider infoProvider2) {
        this.infoProvider = infoProvider2;
    }

    public final void setExtensionHolder(ExtensionHolder extensionHolder2) {
        this.extensionHolder = extensionHolder2;
    }

    /**
     * When this is null, `loadUrlInner` skips the navigation service and always opens a reader
     * window.
     */
    public final void setLinkHandler(LinkHandler linkHandler2) {
        this.linkHandler = linkHandler2;
    }

    public final void setToolbarManager(ToolbarManager toolbarManager2) {
        this.toolbarManager = toolbarManager2;
    }

    /**
     * Windows keep the popup manager they were created with, so a new value only reaches windows
     * created afterwards.
     */
    public final void setPopupManager(PopupManager popupManager2) {
        this.popupManager = popupManager2;
    }

    @Override
    public final void onDestroyWindow() {
    }

    @Override
    public final void onWindowHidden() {
    }

    /**
     * Looks up the top window's cache list by hash and matches it against the window's current
     * URL; returns null when no window is open.
     */
    @Override
    public final CardJumpParams getCurrentItem() {
        ReaderWindow currentWindow = currentWindow();
        if (currentWindow == null) {
            return null;
        }
        return this.widgetCache.find(currentWindow.hashCode(), currentWindow.currentUrl);
    }

    @Override
    public final void onItemsLoaded(int i, boolean z, int i2, ArrayList arrayList) {
        CardJumpParams currentItem = getCurrentItem();
        this.scriptRunner.showImages(i2, 0, currentItem == null ? null : currentItem.article, arrayList);
    }

    @Override
    public final Collection getHandledMessages() {
        return null;
    }

    /**
     * Handles only item 1000, the save-image entry that `onLongClick` adds. The event fires and
     * the save starts only when the focused image URL is not blank.
     */
    @Override
    public final void onContextMenuItemClick(ContextMenuItem uiEvent, Object obj) {
        if (uiEvent.id == 1000) {
            ReaderWindow currentWindow = currentWindow();
            String str = null;
            WebWidget webWidget = currentWindow != null ? currentWindow.getWebWidget() : null;
            if (webWidget != null) {
                str = webWidget.getFocusedImageUrl();
            }
            if (StringUtils2.isNotBlank(str)) {
                this.eventDispatcher.handleEvent(297, null, null);
                ImageLoader.saveImage(this.activity, str, null);
            }
        }
    }

    /**
     * True only when the given window is the content manager's top window and this controller has
     * at least one reader window open.
     */
    @Override
    public final boolean isArkWebWindowExist(ContentWindow contentWindow) {
        ContentWindow topWindow = this.windowManager.getCurrentWindow();
        if (topWindow == null || topWindow != contentWindow || currentWindow() == null) {
            return false;
        }
        return true;
    }

    /**
     * A plain URL becomes a request with no extra, style or callback, so it gets the default
     * handling in `loadUrlInner`.
     */
    @Override
    public final void loadUrl(String str) {
        OpenRequest openRequest = new OpenRequest();
        openRequest.url = str;
        open(openRequest);
    }

    @Override
    public final void open(OpenRequest openRequest) {
        // A non-null URL always takes the full load path. Raw HTML is accepted only as a String
        // under "webview_load_data" in a HashMap extra; any other request is ignored.
        if (openRequest.url != null) {
            loadUrlInner(openRequest);
        } else if (openRequest.extra != null && (openRequest.extra instanceof HashMap)) {
            Object loadData = ((HashMap) openRequest.extra).get("webview_load_data");
            if (loadData instanceof String) {
                String html = (String) loadData;
                ContentInfo.Builder builder = ContentInfo.builder();
                // The URL is null on this branch, so the entry records a null "url".
                String url = openRequest.url;
                builder.args.putString("url", url);
                ContentEntry contentEntry = this.infoProvider.createEntry(builder.build());
                notifyPageBack();
                // No card params are passed, so this is always a plain `ArticleWindow`, and no
                // card is added to the widget cache. The window is pushed at once without the
                // delay that the URL path uses.
                ReaderWindow createWindow = createWindow(contentEntry, null, null);
                createWindow.webWidget.getWebView().loadData(html, "text/html", "UTF-8");
                createWindow.openFrom = openRequest.openType;
                this.windowManager.pushWindow(createWindow, true);
            }
        }
    }

    @Stat
    private void loadUrlInner(OpenRequest openRequest) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!openRequest.url.startsWith("file:///data/data/") || openRequest.url.startsWith("file:///data/data/" + this.activity.getPackageName())) {
            if (ExternalLinkHandler.isExternal(openRequest.url)) {
                ExternalLinkHandler.open(openRequest.url);
                return;
            }
            String cleanUrl = UrlHelper.normalize(openRequest.url.trim());
            String fullUrl = cleanUrl + "&ucid=" + this.jsContext.getUcid();
            if (UrlUtils.isWebUrl(fullUrl)) {
                fullUrl = UrlParamUtils.addCommonParams(fullUrl);
            }
            if (!TextUtils.isEmpty(fullUrl)) {
                if (this.linkHandler != null) {
                    NavigationParams navigationParams = new NavigationParams();
                    navigationParams.url = fullUrl;
                    boolean z = false;
                    if (fullUrl.startsWith("market://")) {
                        Object result = ((NavigationService) ServiceLocator.get(NavigationService.class)).navigate(navigationParams).handled;
                        if (result instanceof Boolean) {
                            z = ((Boolean) result).booleanValue();
                        }
                    } else {
                        z = ((NavigationService) ServiceLocator.get(NavigationService.class)).tryNavigate(navigationParams);
                    }
                    if (z) {
                        return;
                    }
                }
                String str2 = "0";
                CardJumpParams cardJumpParams;
                // The caller's card object is changed in place. For a local file, its old content
                // URL becomes the original URL and the file URL is stored as the local URL.
                if (openRequest.extra instanceof CardJumpParams) {
                    cardJumpParams = (CardJumpParams) openRequest.extra;
                    if (fullUrl.startsWith("file://")) {
                        cardJumpParams.originalUrl = cardJumpParams.contentUrl;
                        cardJumpParams.localUrl = fullUrl;
                        str2 = "1";
                    } else {
                        cardJumpParams.contentUrl = fullUrl;
                        cardJumpParams.originalUrl = cleanUrl;
                    }
                } else {
                    cardJumpParams = new CardJumpParams();
                    cardJumpParams.contentUrl = fullUrl;
                    cardJumpParams.originalUrl = cleanUrl;
                }
                cardJumpParams.toString();
                notifyPageBack();
                // An explicit display style wins. Otherwise open types 67, 3 and 74 give null, 87
                // gives "comment_no_count", 96 gives "wemedia_person", and a card without an item
                // id gives null. With an item id, an open mode other than 1 gives "default" (null
                // for type 61), and open mode 1 gives "comment" or "comment_no_count" depending on
                // `hideCommentCount`. Example: type 5, item id set, open mode 1, count shown →
                // "comment".
                ContentInfo contentInfo = ContentInfoFactory.create(cardJumpParams, StringUtils2.isNotEmpty(openRequest.displayStyle) ? openRequest.displayStyle : (openRequest.openType == 67 || openRequest.openType == 3 || openRequest.openType == 74) ? null : openRequest.openType == 87 ? "comment_no_count" : openRequest.openType == 96 ? "wemedia_person" : !StringUtils2.isNotEmpty(cardJumpParams.itemId) ? null : cardJumpParams.openMode != 1 ? openRequest.openType == 61 ? null : "default" : !cardJumpParams.hideCommentCount ? "comment" : "comment_no_count");
                ContentEntry contentEntry = this.infoProvider.createEntry(contentInfo);
                Objects.toString(contentEntry);
                // `createWindow` already appends the window to `windows` and binds it to the
                // router, so it counts as the current window before it is pushed.
                ArticleWindow createWindow = createWindow(contentEntry, cardJumpParams, openRequest.callback);
                createWindow.setCardParams(cardJumpParams);
                createWindow.setExtraParams(openRequest.extraParams);
                StatBuilder statBuilder = createWindow.getStatBuilder();
                statBuilder.put("uv_ct", "iflow");
                statBuilder.put("item_id", cardJumpParams.itemId);
                statBuilder.put("item_type", String.valueOf(cardJumpParams.itemType));
                // Open types 81 and 99 push at once with the flag false. Every other type pushes
                // with the flag true after a 100 ms delay, so the page load below starts before
                // the window is shown.
                boolean z2 = openRequest.openType != 81 && openRequest.openType != 99;
                if (z2) {
                    final boolean z3 = z2;
                    final ReaderWindow readerWindow = createWindow;
                    EventDispatcher.postDelayed(2, new Runnable() {
                        @Override
                        public final void run() {
                            ReaderController.this.windowManager.pushWindow(readerWindow, z3);
                        }
                    }, 100L);
                } else {
                    this.windowManager.pushWindow(createWindow, z2);
                }
                boolean z4 = fullUrl.startsWith("file://") && fullUrl.indexOf("/news.html?") > 0;
                boolean z5 = FeatureSwitch.isEnabled("localpage_load_baseurl_switch") && z4;
                String str3 = z4 ? "localbut" : "normal";
                if (z5) {
                    // Serve the local template from a web base URL, inlining the article data when the page is cached.
                    String pageUrl;
                    if (StringUtils2.isEmpty(fullUrl)) {
                        pageUrl = fullUrl;
                    } else {
                        String[] split = (fullUrl.startsWith("file:///") ? fullUrl.substring(7)
                                : fullUrl.startsWith("file://") ? fullUrl.substring(6) : fullUrl).split("\\?");
                        String query = split.length >= 2 ? split[1] : "";
                        String templatePath = split[0];
                        String domain = ConfigUtil.getString("local_template_domain", "http://files.reader.example/");
                        // A trailing slash is ensured on the configured domain before joining, so
                        // the page URL has the form domain + "news.html?" + query.
                        pageUrl = PathUtils.join(!domain.endsWith("/") ? domain.concat("/") : domain, "news.html?", query);
                        // The cached HTML is used only when it exists and belongs to this template
                        // path; otherwise `LocalPageLoader` is posted to load it asynchronously
                        // with both the page URL and the file URL.
                        if (LocalPageCache.html != null && LocalPageCache.matches(templatePath)) {
                            String preloadSwitch = ConfigUtil.getString("web_preload_switch", "");
                            String pageHtml;
                            // Inlining happens when the preload switch is empty or parses as true
                            // (true is also the fallback) and the cached HTML contains both
                            // markers.
                            if ((TextUtils.isEmpty(preloadSwitch) || StringUtils2.parseBoolean(preloadSwitch, true))
                                    && LocalPageCache.html.contains("<!--START_UC_STORY_ARTICLE_DATA:[")
                                    && LocalPageCache.html.contains("]END_UC_STORY_ARTICLE_DATA-->")) {
                                int indexOf = LocalPageCache.html.indexOf("<!--START_UC_STORY_ARTICLE_DATA:[");
                                // The offsets 29 and 33 are the lengths of the end and start
                                // marker strings. Example: the block
                                // "<!--START_UC_STORY_ARTICLE_DATA:[title,tags]END_UC_STORY_ARTICLE_DATA-->"
                                // yields the field list "title,tags", and the whole block is later
                                // replaced.
                                int indexOf2 = LocalPageCache.html.indexOf("]END_UC_STORY_ARTICLE_DATA-->") + 29;
                                String substring = LocalPageCache.html.substring(indexOf, indexOf2);
                                JSONObject buildArticleJson = AlphaNewsCallback.buildArticleJson(cardJumpParams);
                                String substring2 = substring.substring(substring.indexOf("<!--START_UC_STORY_ARTICLE_DATA:[") + 33,
                                        substring.indexOf("]END_UC_STORY_ARTICLE_DATA-->"));
                                // Each field named between the markers is copied from the
                                // article's own JSON into the built object. `putOpt` in org.json
                                // skips a null key or value, so fields the article lacks stay
                                // absent.
                                if (cardJumpParams.article != null) {
                                    String[] split2 = substring2.split(",");
                                    if (split2.length >= 1) {
                                        try {
                                            Object articleJson = JsonUtils.parseJsonObject(JsonUtils.toJsonString(cardJumpParams.article));
                                            if (articleJson instanceof JsonObject) {
                                                JsonObject jsonObject = (JsonObject) articleJson;
                                                for (String str7 : split2) {
                                                    buildArticleJson.putOpt(str7, jsonObject.get(str7));
                                                }
                                            }
                                        } catch (JsonException e) {
                                            int level = CommonConstants.debugLevel;
                                        } catch (JSONException ignored) {
                                        }
                                    }
                                }
                                // The script's own try/catch keeps an error in the assignment from
                                // breaking the rest of the page's scripts.
                                String script = "<script> \n    try{ \n      window.UC_STORY_ARTICLE_DATA = "
                                        + (buildArticleJson != null ? buildArticleJson.toString() : "") + ";\n    }catch(e){} \n</script>";
                                pageHtml = LocalPageCache.html.replace(substring, script);
                            } else {
                                pageHtml = LocalPageCache.html;
                            }
                            // The web page URL becomes the window's current URL, so cache and
                            // page-info lookups use the same key that the page reports.
                            createWindow.currentUrl = pageUrl;
                            createWindow.webWidget.loadData(pageUrl, pageHtml, "", "", "");
                        } else {
                            EventDispatcher.post(3, new LocalPageLoader(templatePath, pageUrl, fullUrl, createWindow));
                        }
                    }
                    // The card's content URL and the page-info map are both keyed by the web page
                    // URL on this path, not by the file URL.
                    cardJumpParams.contentUrl = pageUrl;
                    Map pageInfos = createWindow.pageInfos;
                    Map map = (Map) pageInfos.get(pageUrl);
                    if (map == null) {
                        map = new HashMap();
                        pageInfos.put(pageUrl, map);
                    }
                    map.put("infoflow_info", cardJumpParams);
                    str3 = "local";
                } else {
                    // On the normal path, event 52 tells the window's own sink which URL started
                    // loading.
                    createWindow.currentUrl = fullUrl;
                    createWindow.webWidget.loadUrl(fullUrl);
                    if (createWindow.eventSink != null) {
                        EventParams params = EventParams.obtain();
                        params.put(ContentKeys.URL, fullUrl);
                        createWindow.eventSink.handleEvent(52, params, null);
                        params.recycle();
                    }
                    // Each window keeps one info map per URL, created on first use, and the
                    // "infoflow_info" entry there is overwritten by the latest card for that URL.
                    Map map2 = (Map) createWindow.pageInfos.get(fullUrl);
                    if (map2 == null) {
                        map2 = new HashMap();
                        Map pageInfos2 = createWindow.pageInfos;
                        pageInfos2.put(fullUrl, map2);
                    }
                    map2.put("infoflow_info", cardJumpParams);
                }
                StatModule.StatEvent statEvent = StatEventFactory.create("84e5fe4d991e8f87d5dd9f28a987e70d");
                statEvent.put("action", str3);
                statEvent.commit();
                // Stored so that `closeCurrentWindow` can report it and `onSaveState` can check
                // it.
                createWindow.openFrom = openRequest.openType;
                // This append is what later lets `getCurrentItem`, `findArticleInfo` and
                // `preloadData` find the card through the window's hash.
                ReaderItemCache readerItemCache = this.widgetCache;
                int hashCode = createWindow.hashCode();
                SparseArray<LinkedList<CardJumpParams>> sparseArray = readerItemCache.entries;
                LinkedList<CardJumpParams> linkedList = sparseArray.get(hashCode);
                if (linkedList == null) {
                    linkedList = new LinkedList<>();
                    sparseArray.put(hashCode, linkedList);
                }
                linkedList.add(cardJumpParams);
                // Any non-null extra (a card, a map or another object) switches the new window's
                // menu button to state 8.
                if (openRequest.extra != null) {
                    MenuButton menuButton = createWindow.menuButton;
                    if (menuButton != null) {
                        menuButton.setState(8);
                    }
                }
                if (!StringUtils2.isEmpty(cardJumpParams.itemId) && createWindow.menuButton != null) {
                    AccountService accountService = (AccountService) AccountManager.getInstance().getService();
                    createWindow.menuButton.setLoggedIn(accountService != null && accountService.getLoginStatus());
                }
                // The threshold comes from config, and a missing, unparseable or non-positive
                // value falls back to 4. The count includes the new window. Example: with 4
                // windows and threshold 4, visible windows at indexes 1 to 3 show quick exit; with
                // 3 windows they hide it. Index 0 is never changed.
                LinkedList<ReaderWindow> linkedList2 = this.windows;
                if (linkedList2 != null) {
                    int size = linkedList2.size();
                    int i2 = 0;
                    try {
                        i2 = Integer.parseInt(ConfigUtil.getString("quick_exist_web_count", ""));
                    } catch (NumberFormatException ignored) {
                    }
                    if (i2 <= 0) {
                        i2 = 4;
                    }
                    boolean z6 = size >= i2;
                    for (int i3 = 1; i3 < size; i3++) {
                        ReaderWindow readerWindow2 = linkedList2.get(i3);
                        if (readerWindow2 != null && readerWindow2.menuButton != null && readerWindow2.getVisibility() == 0) {
                            readerWindow2.menuButton.showQuickExit(z6);
                        }
                    }
                }
                TipBubble.markShown("topic");
                // Event 271 carries the final card, the full URL, the local-page flag and the open
                // type; it is skipped when no dispatcher is set.
                EventParams openParams = EventParams.obtain();
                openParams.put(ContentKeys.KEY_CARD_PARAMS, cardJumpParams);
                openParams.put(ContentKeys.URL, fullUrl);
                openParams.put(ContentKeys.IS_LOCAL_PAGE, str2);
                openParams.put(ContentKeys.OPEN_FROM, openRequest.openType);
                if (this.eventDispatcher != null) {
                    this.eventDispatcher.handleEvent(271, openParams, null);
                }
                IflowNativeDocumentManager.InstanceHolder.getInstance();
                // Only `preloadState` 1 counts as preloaded, and `preloadFrom` then picks between
                // the two preloaded labels; every other state is reported as "plt_us".
                boolean z7 = cardJumpParams.preloadState == 1;
                String str;
                if (z7) {
                    str = "8a825".equals(cardJumpParams.preloadFrom) ? "plt_pr" : "plt_up";
                } else {
                    str = "plt_us";
                }
                PreLoadStat.statPreLoad(str);
                if (cardJumpParams.article != null && this.eventDispatcher != null) {
                    this.eventDispatcher.handleEvent(308, null, null);
                }
            }
        }
    }

    @Override
    public final void handleWindowEvent(ContentWindow contentWindow, byte b) {
        // Event 12 starts stay-time counting and event 13 marks the share tip as shown. Every
        // event for a reader window then goes to the stay-time stat along with the top window's
        // stat info.
        if (contentWindow instanceof ReaderWindow) {
            ReaderWindow readerWindow = (ReaderWindow) contentWindow;
            if (b != 12) {
                if (b == 13) {
                    TipBubble.markShown("share");
                }
            } else {
                HashMap hashMap = StayTimeStatHelper.typeStartTimes;
                StayTimeStatHelper.SingletonHolder.getInstance().startUseTime();
            }
            // `createWindow` only ever adds `ArticleWindow` instances to `windows`, which this
            // cast relies on.
            ArticleWindow lastWindow = (ArticleWindow) windows.peekLast();
            WebViewStatUtils.statStayTime(readerWindow, b, false, lastWindow == null ? null : lastWindow.getStatInfo());
        }
    }

    @Override
    public final void onJsMessage(String str, JSONObject jSONObject) {
        ReaderWindow currentWindow = currentWindow();
        if (currentWindow != null) {
            PageComponent pageComponent = currentWindow.pageComponent;
            PageView pageView = pageComponent != null ? pageComponent.getPageView() : null;
            // Nothing happens unless the top window's page view is a toolbar view. "point" shows
            // its dot, and "toast" with a non-empty message shows an orange bubble.
            if (pageView != null && (pageView instanceof ToolbarPageView)) {
                if ("point".equals(str)) {
                    ((ToolbarPageView) pageView).dotView.setVisibility(0);
                } else if ("toast".equals(str) && !StringUtils2.isEmpty(jSONObject.optString("message"))) {
                    ContentManager contentManager = this.windowManager;
                    TipBubble.Style style = TipBubble.Style.ORANGE;
                    ActivityEx activityEx = this.activity;
                    TipBubble tipBubble = new TipBubble(activityEx, contentManager, true, style);
                    TextView textView = tipBubble.textView;
                    String message = jSONObject.optString("message");
                    if (textView != null) {
                        textView.setText(message);
                    }
                    // The tag is always "share", because the literal tested here is never empty.
                    if (!StringUtils2.isEmpty("share")) {
                        tipBubble.tag = "share";
                    }
                    View anchorView = ((ToolbarPageView) pageView).anchorView;
                    // The bubble is placed only when it is not already showing and the anchor has
                    // been laid out with a non-zero size; otherwise the message is dropped.
                    if (anchorView != null && !tipBubble.showing) {
                        int measuredWidth = anchorView.getMeasuredWidth();
                        int measuredHeight = anchorView.getMeasuredHeight();
                        if (measuredWidth > 0 && measuredHeight > 0) {
                            int[] location = new int[2];
                            anchorView.getLocationOnScreen(location);
                            View arrowView = tipBubble.arrowView;
                            // `Integer.MIN_VALUE` is `MeasureSpec.AT_MOST`, so views are measured
                            // at their wrap size up to the screen bounds.
                            arrowView.measure(View.MeasureSpec.makeMeasureSpec(ScreenMetrics.width, Integer.MIN_VALUE),
                                    View.MeasureSpec.makeMeasureSpec(ScreenMetrics.height, Integer.MIN_VALUE));
                            int arrowWidth = arrowView.getMeasuredWidth();
                            arrowView.measure(View.MeasureSpec.makeMeasureSpec(ScreenMetrics.width, Integer.MIN_VALUE),
                                    View.MeasureSpec.makeMeasureSpec(ScreenMetrics.height, Integer.MIN_VALUE));
                            int arrowHeight = arrowView.getMeasuredHeight();
                            // The arrow is centred on the anchor and sits 8 dp above its top or 8
                            // dp below its bottom, depending on `showAbove`.
                            int centerX = (int) (measuredWidth * 0.5F + location[0]);
                            int arrowX = centerX - arrowWidth / 2;
                            boolean showAbove = tipBubble.showAbove;
                            int arrowY;
                            if (showAbove) {
                                int top = location[1];
                                LightingColorFilter colorFilter = ResUtils.nightColorFilter;
                                arrowY = top - DimenUtils.dpToPx(8);
                            } else {
                                int bottom = location[1] + measuredHeight;
                                LightingColorFilter colorFilter = ResUtils.nightColorFilter;
                                arrowY = DimenUtils.dpToPx(8) + bottom;
                            }
                            if (tipBubble.showArrow) {
                                tipBubble.showAt(arrowView, arrowX, arrowY, arrowWidth, arrowHeight);
                            }
                            View bubbleView = tipBubble.textView;
                            bubbleView.measure(View.MeasureSpec.makeMeasureSpec(ScreenMetrics.width, Integer.MIN_VALUE),
                                    View.MeasureSpec.makeMeasureSpec(ScreenMetrics.height, Integer.MIN_VALUE));
                            int bubbleWidth = bubbleView.getMeasuredWidth();
                            bubbleView.measure(View.MeasureSpec.makeMeasureSpec(ScreenMetrics.width, Integer.MIN_VALUE),
                                    View.MeasureSpec.makeMeasureSpec(ScreenMetrics.height, Integer.MIN_VALUE));
                            int bubbleHeight = bubbleView.getMeasuredHeight();
                            int bubbleX = centerX - bubbleWidth / 2;
                            int maxX = ScreenMetrics.width - bubbleWidth;
                            // The bubble is centred on the same x and clamped into the screen.
                            // Example: centre 650, width 300 and screen width 720 give x 500,
                            // which is clamped to 420.
                            int clampedX = bubbleX > maxX ? maxX : bubbleX < 0 ? 0 : bubbleX;
                            // The -10 dp offset makes the bubble overlap the arrow by 10 dp on the
                            // side away from the anchor.
                            int bubbleY = showAbove ? arrowY - bubbleHeight - DimenUtils.dpToPx(-10) : DimenUtils.dpToPx(-10) + (arrowY + arrowHeight);
                            if (textView != null) {
                                textView.setTextColor(ResUtils.getColor("iflow_tab_host_buddle_tip_color", null));
                            }
                            tipBubble.showAt(bubbleView, clampedX, bubbleY, bubbleWidth, bubbleHeight);
                            tipBubble.showing = true;
                            // The dismiss task is created once per bubble and posted for 2500 ms.
                            // The bubble is registered under its tag through a weak reference, so
                            // the registry does not keep it alive.
                            if (tipBubble.dismissTask == null) {
                                tipBubble.dismissTask = new DismissTask(tipBubble);
                            }
                            tipBubble.handler.postDelayed(tipBubble.dismissTask, 2500L);
                            TipBubble.SHOWN.put(tipBubble.tag, new WeakReference<>(tipBubble));
                        }
                    }
                }
            }
        }
    }

    /**
     * "JS-SDK" calls go to the binding for window id `i` and always return an empty string,
     * including when no binding exists; `strArr` must then hold at least three elements. All other
     * namespaces are answered by the hook chain.
     */
    @Override
    public final String handleJsCall(int i, String str, String str2, String str3, String str4, String str5, String[] strArr) {
        if ("JS-SDK".equals(str4)) {
            String str6 = strArr[0];
            String str7 = strArr[1];
            String str8 = strArr[2];
            JsRouter.Binding jsHandler = this.jsRouter.handlers.get(i);
            if (jsHandler == null) {
                return "";
            }
            jsHandler.handle(str6, str7, str8, str5);
            return "";
        }
        return this.hookManager.dispatch(str2, i, str4, strArr);
    }

    @Override
    public final void addJsListener(JsListener jsListener) {
        this.jsRouter.listeners.add(jsListener);
    }

    /**
     * Only article windows react. The channel tab opens for the top window before that window is
     * closed, and `z` is not read.
     */
    @Override
    public final void onHomeBack(boolean z) {
        ReaderWindow currentWindow = currentWindow();
        if (currentWindow instanceof ArticleWindow) {
            this.eventHandler.openChannelTab(currentWindow);
            closeCurrentWindow();
        }
    }

    @Override
    public final void removeJsListener(HomeVideoFeedController homeVideoFeedController) {
        this.jsRouter.listeners.remove(homeVideoFeedController);
    }

    /**
     * The URL is stored on the shared helper before the script runs in window `i`, so a second
     * fetch issued before the first completes replaces the stored URL.
     */
    @Override
    public final void fetchImageSource(int i, String str) {
        ImageSourceHelper imageSourceHelper = this.scriptRunner;
        imageSourceHelper.imageUrl = str;
        imageSourceHelper.runScript(i, "window.UC_PICB_GET_IMG_SOURCE_Fn(false, false);");
    }

    @Override
    public final Object handleMessageResult(Message message) {
        return null;
    }

    @Override
    public final void dispatchJsMessage(JsMessage jsMessage) {
        JsRouter jsRouter2 = this.jsRouter;
        // The null check covers calls made before the router exists.
        if (jsRouter2 != null) {
            jsRouter2.dispatch(jsMessage);
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        ReaderWindow currentWindow = currentWindow();
        WebWidget webWidget = null;
        if (currentWindow != null) {
            webWidget = currentWindow.getWebWidget();
        }
        // Returns false when no widget is showing, so the view's default long-press handling
        // applies.
        if (webWidget == null) {
            return false;
        }
        EventParams params = EventParams.obtain();
        params.put(ContentKeys.WEB_WIDGET, webWidget);
        boolean imageHit = webWidget.isHitTestImage();
        // Only an image hit builds the one-item menu (id 1000, the save image entry), and the
        // result tells the view whether the press was consumed.
        if (imageHit) {
            ContextMenuModel contextMenu = ContentWindow.getMenuHost().getContextMenu();
            contextMenu.clear();
            contextMenu.addItem(1000, ResUtils.getString("infoflow_image_popupwindow_save_image"));
            ContentWindow.getMenuHost().showContextMenu(view, this);
        }
        return imageHit;
    }

    @Override
    public final void onSaveState(Bundle bundle) {
        WebWidget webWidget;
        ReaderWindow currentWindow = currentWindow();
        if (currentWindow != null) {
            webWidget = currentWindow.getWebWidget();
        } else {
            webWidget = null;
        }
        // Nothing is saved for windows opened with type 72, for non-web URLs or when the top
        // window has no cached item.
        if (webWidget != null && currentWindow().openFrom != 72) {
            String str = webWidget.currentUrl;
            if (UrlUtils.isWebUrl(str) && getCurrentItem() != null) {
                CardJumpParams currentItem = getCurrentItem();
                Object[] objArr = new Object[3];
                objArr[0] = currentItem.itemId;
                objArr[1] = currentWindow().contentEntry.extras.getString("cfg");
                objArr[2] = 100;
                // The restore command is formatted from the item id, the entry's "cfg" extra and
                // load_from 100. Example: id "42" and cfg "c" give
                // "action:base.openwindow|param:S.object=infoflow;S.item_id=42;S.cfg=c;i.load_from=100;S.scene=1002;end".
                HashMap params = s_2.b("uc_biz_str", String.format("action:base.openwindow|param:S.object=infoflow;S.item_id=%1$s;S.cfg=%2$s;i.load_from=%3$d;S.scene=1002;end", objArr), "entry1", "crash");
                params.put("entry2", "other");
                // The command and entry tags are appended as query parameters to the current page
                // URL, and the title, an infoflow flag and the save time are stored next to it.
                bundle.putString("url", UrlUtils.appendParams(str, params));
                bundle.putString("title", currentItem.itemTitle);
                bundle.putBoolean("infoflow", true);
                bundle.putLong("time", System.currentTimeMillis());
            }
        }
    }

    @Override
    public final void handleMessage(Message message) {
    }

    public final TouchEventDelegate getJsContext() {
        return this.jsContext;
    }

    public final CommentController getCommentController() {
        return this.commentController;
    }

    public final ToolbarManager getToolbarManager() {
        return this.toolbarManager;
    }

    /**
     * A linear scan that returns the first window whose hashCode equals `i`, or null when none
     * match or the stack is empty.
     */
    public final ReaderWindow findWindow(int i) {
        if (ListUtils.isEmpty(this.windows)) {
            return null;
        }
        Iterator<ReaderWindow> it = this.windows.iterator();
        while (it.hasNext()) {
            ReaderWindow next = it.next();
            if (next.hashCode() == i) {
                return next;
            }
        }
        return null;
    }

    /**
     * Works like `getCurrentItem`, but for any window id: the card is matched against that
     * window's current URL.
     */
    public final CardJumpParams findArticleInfo(int i) {
        ReaderWindow findWindow = findWindow(i);
        if (findWindow == null) {
            return null;
        }
        CardJumpParams cardJumpParams = this.widgetCache.find(findWindow.hashCode(), findWindow.currentUrl);
        if (cardJumpParams == null) {
            return null;
        }
        return cardJumpParams;
    }

    public final ReaderItemCache getWidgetCache() {
        return this.widgetCache;
    }

    public final HomeWindow getHomeWindow() {
        return this.homeWindow;
    }

    @Override
    public final boolean onWindowKeyEvent(ContentWindow contentWindow, int i, KeyEvent keyEvent) {
        // Only a back-key release (key code 4, action 1) is handled; other keys return false.
        // Every back release returns true, even when back is disabled or no window can take it.
        if (i != 4 || keyEvent.getAction() != 1) {
            return false;
        }
        if (ContentWindow.backKeyEnabled) {
            ReaderWindow currentWindow = currentWindow();
            // Leaving fullscreen takes priority over going back. Otherwise the window's own sink
            // receives event 169 together with the shared event handler.
            if ((currentWindow instanceof ArticleWindow) && ((ArticleWindow) currentWindow).inFullscreen && FullscreenHelper.isFullscreen()) {
                ((ArticleWindow) currentWindow).exitFullscreen();
                return true;
            }
            ReaderWindow currentWindow2 = currentWindow();
            if (currentWindow2 != null && currentWindow2.eventSink != null) {
                EventParams params = EventParams.obtain();
                params.put(ContentKeys.EVENT_HANDLER, this.eventHandler);
                currentWindow2.eventSink.handleEvent(169, params, null);
                return true;
            }
        }
        return true;
    }

    /**
     * Builds a `CommentWindow` only when the card carries an article that `useCommentWindow`
     * accepts; otherwise it builds an `ArticleWindow`. The window is wired, bound to the router,
     * registered and appended to `windows` but not pushed; each caller pushes it.
     */
    public final ArticleWindow createWindow(ContentEntry contentEntry, CardJumpParams cardJumpParams, ArticleCallback articleCallback) {
        ArticleWindow articleWindow;
        if (cardJumpParams == null || cardJumpParams.article == null || !ArticleImageHelper.useCommentWindow(cardJumpParams.article)) {
            ReaderEventHandler readerEventHandler = this.eventHandler;
            PopupManager popupManager2 = this.popupManager;
            ActivityEx activityEx = this.activity;
            articleWindow = new ArticleWindow(activityEx, this, readerEventHandler, contentEntry, popupManager2);
        } else {
            ReaderEventHandler readerEventHandler2 = this.eventHandler;
            PopupManager popupManager3 = this.popupManager;
            ActivityEx activityEx2 = this.activity;
            articleWindow = new CommentWindow(activityEx2, this, readerEventHandler2, contentEntry, popupManager3);
        }
        if (!(cardJumpParams == null || cardJumpParams.article == null)) {
            articleWindow.setArticle(cardJumpParams.article);
        }
        articleWindow.openChannel(articleCallback);
        WebWidget webWidget = articleWindow.webWidget;
        ImageSourceHelper imageSourceHelper = this.scriptRunner;
        WebEventHandler webEventHandler = new WebEventHandler(webWidget, imageSourceHelper, this.eventDispatcher, this.linkHandler);
        // The shared callback lets `preloadData` find this window's card through the widget's
        // window id.
        WebWindowBinder.Callback callback = this.webCallback;
        WebWindowBinder webWindowBinder = new WebWindowBinder(webWidget, webEventHandler, callback);
        ControllerBridge controllerBridge = new ControllerBridge(this);
        ContentManager contentManager = this.windowManager;
        ActivityEx activityEx3 = this.activity;
        WebWidgetDelegate webWidgetDelegate = new WebWidgetDelegate(webWidget, controllerBridge, activityEx3, contentManager);
        ContainerFactory containerFactory2 = this.containerFactory;
        ReaderEventAdapter readerEventAdapter = new ReaderEventAdapter(this, articleWindow, containerFactory2);
        ExtensionHolder extensionHolder2 = this.extensionHolder;
        ActivityEx activityEx4 = this.activity;
        // After the first layout, a comment window checks its article URL for
        // "open_comment_panel=1" and scrolls to comments after 550 ms. The card is never null
        // there, because a comment window is created only when the card has an article.
        ReaderPageListener readerPageListener = new ReaderPageListener(activityEx4, webWidget, readerEventAdapter, extensionHolder2) {
            @Override
            public final void onFirstLayoutFinished(boolean z, String str) {
                super.onFirstLayoutFinished(z, str);
                if (articleWindow instanceof CommentWindow) {
                    IFlowItem iFlowItem = cardJumpParams.article;
                    // Open the comment panel when the article url asks for it.
                    if ("1".equals(Uri.parse(iFlowItem.url).getQueryParameter("open_comment_panel"))) {
                        CommentWindow commentWindow = (CommentWindow) articleWindow;
                        if (commentWindow.pageComponent != null) {
                            commentWindow.postDelayed(new CommentScrollTask(commentWindow), 550L);
                        }
                    }
                }
            }
        };
        TextSelectionHandler textSelectionHandler = new TextSelectionHandler();
        // Binder, delegate, page listener and text-selection handler are attached together here,
        // before the touch, JS-bridge and long-press hooks.
        articleWindow.webWidget.setClients(webWindowBinder, webWidgetDelegate, readerPageListener, textSelectionHandler);
        ReaderViewListener readerViewListener = new ReaderViewListener(this);
        articleWindow.webWidget.setOnTouchListener(readerViewListener);
        articleWindow.webWidget.setJsBridge(this);
        webWidget.setOnLongClickListener(this);
        // Binding and registering happen last, mirroring the unbind and unregister in
        // `closeCurrentWindow`.
        this.jsRouter.bind(webWidget);
        webWidget.register();
        this.windows.add(articleWindow);
        return articleWindow;
    }

    /**
     * Hides the search entry in the selection menu. A share from a selection builds its data from
     * the current item plus the selected text, marks it as coming from a selection and reports it
     * as handled.
     */
    public final class TextSelectionHandler extends UCExtension.TextSelectionClient {

        @Override
        public final boolean shouldShowSearchItem() {
            return false;
        }

        @Override
        public final boolean onShareClicked(String str) {
            ShareDataEntity.Builder builder = new ShareDataEntity.Builder();
            builder.fillFromItem(ReaderController.this.getCurrentItem());
            builder.setSelectedContent(str);
            builder.setPos(Constants.SHARE_FROM_SELECTION);
            ShareHelper.share(builder.build(), null);
            return true;
        }
    }
}
