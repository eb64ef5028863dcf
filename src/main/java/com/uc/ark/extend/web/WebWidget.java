/*
 * Hosts one web view in a frame layout with a thin progress bar and a centered loading animation,
 * and passes page-script calls on to the app. The constructor builds the web view, swaps its
 * scrollbar thumb, exposes script interfaces chosen by core type, and stacks the three child
 * views. Once destroy() sets destroyed, the guarded methods stop touching the web view.
 * getPageType() picks which indicator updateLoadingState() starts and checkLoadingState() stops,
 * and the shared loading flag means a stop only runs after a start. Script calls reach the
 * injected JsBridgeHandler tagged with this widget's windowId and currentUrl.
 */
package com.uc.ark.extend.web;

import webhost.WebHost;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import client.BrowserUCClient;
import client.BrowserWebViewClient;

import com.uc.ark.annotation.Stat;
import com.uc.ark.extend.reader.WebViewStatUtils;
import com.uc.ark.extend.web.js.AndroidCoreJsInterfaceImp;
import com.uc.ark.extend.web.js.UcCoreJsInterfaceImp;
import com.uc.webview.browser.BrowserWebView;
import com.uc.webview.export.DownloadListener;
import com.uc.webview.export.WebBackForwardList;
import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebView;
import com.uc.webview.export.extension.UCExtension;
import com.uc.webview.export.extension.UCSettings;

import ij.ResUtils;
import ij.StatEventFactory;

import h30.DimenUtils;

import feature.FeatureConfig;

import framework.ComponentManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import jsbridge.AndroidCoreJsExtension;
import jsbridge.JsBridgeHandler;
import jsbridge.JsExtension;
import jsbridge.JsInterface;
import jsbridge.UcCoreJsExtension;

import progress.WebProgressBar;

import stat.StatModule;

import q30.StringUtils2;

import webcore.AbstractWebWidget;
import webcore.WebCoreService;
import webcore.WebPlugin;
import webcore.WebPlugins;
import webcore.WebViewFactory;

import core.CoreInfo;

import urls.UrlUtils;

public class WebWidget extends AbstractWebWidget implements JsBridgeHandler, WebWidgetRegistry.Client, JsExtension.Host, WebHost {
    private WebView webView;
    private WebProgressBar progressBar;
    private JsBridgeHandler jsBridge;
    private JsInterface jsInterface;
    private JsExtension jsExtension;
    private WebBackForwardList backForwardList;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private WebWindowLoadingView loadingView;
    /**
     * Set only by destroy(); methods that check it return without touching the web view once it is
     * true.
     */
    public boolean destroyed;
    /**
     * Sent as the id on every bridge call, replacing whatever id a caller of handleJsCall
     * supplies.
     */
    public final int windowId;
    /**
     * True between a start in updateLoadingState() or showLoading() and the matching stop;
     * checkLoadingState() does nothing while it is false.
     */
    public boolean loading = false;
    /**
     * When false, getPageType() returns 0, so updateLoadingState() starts no indicator.
     */
    public boolean loadEnabled = true;
    /**
     * Each recordError() call overwrites this field and the three after it together.
     */
    public int errorCode;
    public String errorDetail;
    public String failingUrl;
    public long errorTimeMillis;
    /**
     * Changed only by loadUrl() and loadData() for URLs starting with http; it is the fallback URL
     * in getPageType() and the url passed on every bridge call.
     */
    public String currentUrl = "";

    public WebWidget(Context context, int windowId) {
        super(context);
        attachment = null;
        this.windowId = windowId;
        this.progressBar = new WebProgressBar(context);
        WebWindowLoadingView lottieLoadingView = new WebWindowLoadingView(context);
        lottieLoadingView.setupAnimation();
        this.loadingView = lottieLoadingView;
        BrowserWebView webView = WebViewFactory.getInstance().create(context);
        // 2 is View.OVER_SCROLL_NEVER, so the web view never shows over-scroll effects.
        webView.setOverScrollMode(2);
        webView.setNetworkAvailable(true);
        if (CoreInfo.shouldClearCache()) {
            webView.clearCache(false);
        }
        WebWidgetRegistry.getInstance().setupWebView(webView);
        // The web core service is optional; when it is registered, prepare() runs before apply().
        WebCoreService pak = ComponentManager.getInstance().getServiceRegistry().getService(WebCoreService.class);
        if (pak != null) {
            pak.prepare();
            pak.apply();
        }
        this.webView = webView;
        View coreView = webView.getCoreView();
        Drawable drawable = ResUtils.getDrawable("scrollbar_thumb.9.png", null);
        int width = DimenUtils.getScreenWidth();
        // Replace the vertical scrollbar thumb through the core view's hidden scroll cache.
        Object obj = null;
        try {

            // mScrollCache is a private View field, so it is read by reflection; a missing field
            // or a failed access leaves obj null and the default thumb in place.
            Field field = android.view.View.class.getDeclaredField("mScrollCache");
            field.setAccessible(true);
            Object scrollCache = field.get(coreView);
            Object scrollBar = null;
            if (scrollCache != null) {
                field = scrollCache.getClass().getDeclaredField("scrollBar");
                field.setAccessible(true);
                scrollBar = field.get(scrollCache);
            }
            obj = scrollBar;
        } catch (Exception unused) {
        }
        // The thumb setter is also found by reflection, and any failure is swallowed, keeping the
        // default thumb.
        if (obj != null) {
            try {
                Class<?> ScrollBarClass = obj.getClass();
                Method method = ScrollBarClass
                    .getMethod("setVerticalThumbDrawable", android.graphics.drawable.Drawable.class);
                method.invoke(obj, drawable);
            } catch (Exception unused) {
            }
        }
        // Both branches register the interface object under the same script-visible name, so pages
        // see one name on either core; under the first core the second extension is added only
        // when the feature flag allows it.
        if (CoreInfo.isUcCore()) {
            this.jsInterface = new UcCoreJsInterfaceImp(this);
            webView.addJavascriptInterface(this.jsInterface, "UCShellJava");
            if (FeatureConfig.getInstance().ucwebJsEnabled) {
                this.jsExtension = new UcCoreJsExtension();
                webView.addJavascriptInterface(this.jsExtension, "ucweb");
            }
        } else {
            this.jsInterface = new AndroidCoreJsInterfaceImp(this);
            webView.addJavascriptInterface(this.jsInterface, "UCShellJava");
            this.jsExtension = new AndroidCoreJsExtension();
            webView.addJavascriptInterface(this.jsExtension, "ucweb");
        }
        // Children stack in this order: the web view fills the frame, the progress bar spans the
        // top at 3 dp tall, and an 80 dp square loading view sits centered, hidden until
        // showLoading().
        addView(webView, new FrameLayout.LayoutParams(-1, -1));
        addView(this.progressBar.getView(), -1, DimenUtils.dpToPx(3.0f));
        int width2 = DimenUtils.dpToPx(80);
        FrameLayout.LayoutParams layoutParams =
            new FrameLayout.LayoutParams(width2, width2);
        layoutParams.gravity = Gravity.CENTER;
        addView(this.loadingView, layoutParams);
        this.loadingView.setVisibility(GONE);
    }

    public final void setDownloadListener(DownloadListener downloadListener) {
        if (this.webView != null && !this.destroyed) {
            this.webView.setDownloadListener(downloadListener);
        }
    }

    public final void setJsBridge(JsBridgeHandler jsBridge) {
        this.jsBridge = jsBridge;
    }

    public final void setBackForwardList(WebBackForwardList backForwardList) {
        this.backForwardList = backForwardList;
    }

    /**
     * Maps two calling conventions onto handleJsCall: the SDK bridge name needs exactly four
     * arguments, takes its action from args[0] and is tagged JS-SDK, while any other method name
     * is itself the action and is tagged ucweb. For example, the SDK name with three arguments
     * returns an empty string, and with no bridge set the result is null.
     */
    public final String callJsBridge(String method, String[] args) {
        String action;
        if ("shell.jsdk.bridge".equals(method)) {
            if (args.length != 4) {
                return "";
            }
            action = args[0];
            method = "JS-SDK";
        } else {
            action = method;
            method = "ucweb";
        }
        if (this.jsBridge != null) {
            return this.jsBridge.handleJsCall(this.windowId, null, null, action, method, this.currentUrl, args);
        }
        return null;
    }

    @Override
    public final void attachPlugin(WebPlugin plugin) {
        if (this.webView != null && !this.destroyed) {
            WebPlugins.install(plugin, this.webView);
        }
    }

    /**
     * Forwards to the injected bridge but replaces the caller's id and url with windowId and
     * currentUrl; returns null when no bridge is set.
     */
    @Override
    public final String handleJsCall(int id, String module, String callbackId, String action, String source, String url, String[] args) {
        if (this.jsBridge != null) {
            return this.jsBridge.handleJsCall(this.windowId, module, callbackId, action, source, this.currentUrl, args);
        }
        return null;
    }

    // 0: no page, 1: local file, 2: full-size loading view, 3: progress bar
    public final int getPageType() {
        if (!this.loadEnabled) {
            return 0;
        }
        if (this.webView != null && !this.destroyed) {
            // The web view's original URL wins, and currentUrl is used only when that is empty.
            String originalUrl = this.webView.getOriginalUrl();
            if (StringUtils2.isEmpty(originalUrl)) {
                originalUrl = this.currentUrl;
            }
            // Local content is recognized by the file scheme or a fixed host path, and is reported
            // as 1 on either core.
            if (!StringUtils2.isEmpty(originalUrl) && (originalUrl.startsWith("file://") || originalUrl.contains("http://file.newsfeed.example/"))) {
                return 1;
            }
            // Type 2 exists only when CoreInfo.isUcCore() is true: an empty, internal or
            // non-http(s) URL such as about:blank gets the full loading view, and every other live
            // page gets the progress bar (3).
            if (CoreInfo.isUcCore() && (StringUtils2.isEmpty(originalUrl) || UrlUtils.isInternalUrl(originalUrl) || !(originalUrl.startsWith("http://") || originalUrl.startsWith("https://")))) {
                return 2;
            }
            return 3;
        }
        return 0;
    }

    public final void showLoading() {
        this.loading = true;
        this.loadingView.setVisibility(VISIBLE);
        this.loadingView.playAnimation();
    }

    public final boolean isHitTestImage() {
        if (this.webView == null) {
            return false;
        }
        WebView.HitTestResult hitTestResult = this.webView.getHitTestResult();
        if (hitTestResult == null) {
            return false;
        }
        int type = hitTestResult.getType();
        // Hit types 5, 6 and 8 count as images only when CoreInfo.isUcCore() is true; on the other
        // core the result is always false.
        if (CoreInfo.isUcCore()) {
            if (type == 5 || type == 6 || type == 8) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Stores the failure in the public error fields, stamped with wall-clock time, then reports it
     * twice: through WebViewStatUtils with the value 1 and the core type, and as a committed stat
     * event that carries the URL and the error code.
     */
    @Stat
    public void recordError(String url, int errorCode, String errorDetail) {
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
        this.failingUrl = url;
        this.errorTimeMillis = System.currentTimeMillis();
        WebViewStatUtils.statWebRequest(url, 1, errorCode, errorDetail, CoreInfo.getCoreType());
        StatModule.StatEvent statEvent = StatEventFactory.create("8a2f0599a353f3e4bf92c7bb1d789373");
        statEvent.putString("errormsg", url);
        statEvent.putInt(errorCode, "errorcode");
        statEvent.commit();
    }

    /**
     * The long-click listener goes on the web view's core view, while setOnTouchListener below
     * puts its listener on the web view itself.
     */
    @Override
    public final void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        if (this.webView != null) {
            this.webView.getCoreView().setOnLongClickListener(onLongClickListener);
        }
    }

    @Override
    public final void setOnTouchListener(View.OnTouchListener onTouchListener) {
        if (this.webView != null) {
            this.webView.setOnTouchListener(onTouchListener);
        }
    }

    /**
     * The chrome and view clients are set directly; the extension client and the text-selection
     * client are applied only when the web view exposes a UCExtension, and a null text-selection
     * client skips that setter.
     */
    public final void setClients(BrowserWebViewClient webViewClient, WebChromeClient webChromeClient, BrowserUCClient ucClient, UCExtension.TextSelectionClient textSelectionClient) {
        if (this.webView != null && !this.destroyed) {
            this.webView.setWebChromeClient(webChromeClient);
            this.webView.setWebViewClient(webViewClient);
            UCExtension ucExtension = this.webView.getUCExtension();
            if (ucExtension != null) {
                ucExtension.setClient(ucClient);
                if (textSelectionClient != null) {
                    ucExtension.setTextSelectionClient(textSelectionClient);
                }
            }
        }
    }

    public final void pause() {
        if (this.webView != null && !this.destroyed) {
            this.webView.onPause();
        }
    }

    /**
     * Pairs with unregister(): the extension is attached to this host, and the widget joins the
     * shared registry list until unregister() removes it.
     */
    public final void register() {
        if (this.jsExtension != null) {
            this.jsExtension.attach(this);
        }
        WebWidgetRegistry.getInstance().widgets.add(this);
    }

    public final void unregister() {
        if (this.jsExtension != null) {
            this.jsExtension.detach();
        }
        WebWidgetRegistry.getInstance().widgets.remove(this);
    }

    /**
     * Runs once, because the flag is set before anything else. Both script interfaces are removed
     * and the view is detached from its parent before it is paused and destroyed.
     */
    public final void destroy() {
        if (this.webView != null && !this.destroyed) {
            this.destroyed = true;
            this.webView.removeJavascriptInterface("UCShellJava");
            this.webView.removeJavascriptInterface("ucweb");
            if (this.webView.getParent() != null) {
                ((ViewGroup) this.webView.getParent()).removeView(this.webView);
            }
            this.webView.onPause();
            this.webView.destroy();
        }
    }

    /**
     * Needs a non-empty base URL; currentUrl changes only for a base starting with http, so a file
     * base leaves the previous value for getPageType() and bridge calls.
     */
    public final void loadData(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (this.webView != null && !this.destroyed && !StringUtils2.isEmpty(baseUrl)) {
            if (baseUrl.startsWith("http") || baseUrl.startsWith("https")) {
                this.currentUrl = baseUrl;
            }
            this.webView.loadDataWithBaseURL(baseUrl, data, "", "", "");
        }
    }

    public final void loadUrl(String url) {
        if (this.webView != null && !this.destroyed && !StringUtils2.isEmpty(url)) {
            if (url.startsWith("http") || url.startsWith("https")) {
                this.currentUrl = url;
            }
            this.webView.loadUrl(url);
        }
    }

    public final boolean canGoBack() {
        if (this.webView == null || this.destroyed) {
            return false;
        }
        return this.webView.canGoBack();
    }

    public final void goBack() {
        if (this.webView != null && !this.destroyed) {
            this.webView.goBack();
        }
    }

    public final String getFocusedImageUrl() {
        if (this.webView == null) {
            return null;
        }
        if (this.webView.getUCExtension() != null) {
            return this.webView.getUCExtension().getFocusedNodeImageUrl();
        }
        return null;
    }

    /**
     * Night mode is a static setting taken from the current resource theme, applied only when this
     * view's extension has settings.
     */
    public final void applyNightMode() {
        if (this.webView != null) {
            UCExtension ucExtension = this.webView.getUCExtension();
            if (ucExtension != null && ucExtension.getUCSettings() != null) {
                UCSettings.setNightMode(ResUtils.isNightMode());
            }
        }
    }

    /**
     * Returns true only when a custom-view callback is pending under that core; clearing it means
     * a second call returns false.
     */
    public final boolean hideCustomView() {
        if (CoreInfo.isUcCore() && this.customViewCallback != null) {
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
            return true;
        }
        return false;
    }

    public final void reload() {
        if (this.webView != null && !this.destroyed) {
            this.webView.reload();
        }
    }

    /**
     * Starts the indicator chosen by getPageType(): 1 and 2 show the animated overlay, 3 starts
     * the progress bar, and 0 starts nothing. loading is set in both started cases so
     * checkLoadingState() can stop the indicator later.
     */
    public final void updateLoadingState() {
        int pageType = getPageType();
        if (pageType == 1 || pageType == 2) {
            showLoading();
        } else if (pageType == 3) {
            this.webView.getOriginalUrl();
            this.loading = true;
            this.progressBar.start();
        }
    }

    /**
     * Returns at once unless loading is set. The page type is read again here rather than stored
     * at start, and it decides whether the overlay is hidden or the progress bar is finished.
     */
    public final void checkLoadingState() {
        if (this.loadingView != null && this.loading) {
            if (getPageType() == 1 || getPageType() == 2) {
                hideLoading();
            } else if (getPageType() == 3) {
                this.progressBar.finish();
                this.loading = false;
            }
        }
    }

    /**
     * stopLoading() hides the overlay and pauses its animation.
     */
    public final void hideLoading() {
        this.loading = false;
        this.loadingView.stopLoading();
    }

    /**
     * Strips a leading javascript: scheme, which is 11 characters, so evaluateJavascript gets bare
     * script: "javascript:foo()" becomes "foo()". The result callback is null.
     */
    public final void executeJavascript(String script) {
        if (this.webView != null && !this.destroyed && !StringUtils2.isEmpty(script)) {
            CoreInfo.shouldClearCache();
            if (script.startsWith("javascript:")) {
                script = script.substring(11);
            }
            this.webView.evaluateJavascript(script, null);
        }
    }

    public final void setCustomViewCallback(WebChromeClient.CustomViewCallback customViewCallback) {
        this.customViewCallback = customViewCallback;
    }

    public final WebChromeClient.CustomViewCallback getCustomViewCallback() {
        return this.customViewCallback;
    }

    public final WebView getWebView() {
        return this.webView;
    }

    public final WebProgressBar getProgressBar() {
        return this.progressBar;
    }

    /**
     * Returns the list given to setBackForwardList(), not history read from the web view.
     */
    public final WebBackForwardList getBackForwardList() {
        return this.backForwardList;
    }

    /**
     * The same object that getWebView() returns.
     */
    public final WebView getCurrentWebView() {
        return this.webView;
    }
}
