/*
 * Adapts the browser-side BrowserMobileWebKit interface onto the web core: one adapter instance,
 * created by initInstance, answers core queries about screen metrics, resources and version. It
 * fans lifecycle, settings, font and wallpaper events out to every registered BrowserWebView
 * window. It also installs the host's delegates (network, logging, location, permissions, window
 * launching) by wrapping each in an adapter singleton and registering that with the matching core
 * bridge. invoke and notifyCoreEvent decode a few numeric commands locally and hand the rest to
 * InvokeDispatcher, BrowserWebView or AwContentsStatics. Work that must run on the adapter's own
 * thread, such as replayed touch events, is posted through WeakHandler.
 */
package com.uc.sdk_glue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.LocationListener;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.uc.webkit.WebViewEntry;
import com.uc.webkit.impl.WindowLauncherImpl;
import com.uc.webview.browser.interfaces.BrowserMobileWebKit;
import com.uc.webview.browser.interfaces.BrowserPreloader;
import com.uc.webview.browser.interfaces.ICollectListener;
import com.uc.webview.browser.interfaces.IFCMDelegate;
import com.uc.webview.browser.interfaces.IFontListener;
import com.uc.webview.browser.interfaces.IMemoryManagerListener;
import com.uc.webview.browser.interfaces.INetworkStateListener;
import com.uc.webview.browser.interfaces.IPermissionManagerInterface;
import com.uc.webview.browser.interfaces.IProxyInfoGenerator;
import com.uc.webview.browser.interfaces.IStatisticListener;
import com.uc.webview.browser.interfaces.IWebCoreThreadCallback;
import com.uc.webview.browser.interfaces.IWebResources;
import com.uc.webview.browser.interfaces.IWebResourcesListener;
import com.uc.webview.browser.interfaces.IWindowLauncherDelegate;
import com.uc.webview.export.JavascriptInterface;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.annotations.Jni;
import com.uc.webview.export.extension.ILocationManager;
import com.uc.webview.export.internal.interfaces.INetLogger;
import com.uc.webview.export.internal.interfaces.INetwork;
import com.uc.webview.export.internal.interfaces.INetworkDecider;
import com.uc.webview.export.internal.interfaces.INetworkDelegate;
import com.uc.webview.export.internal.interfaces.InvokeObject;
import com.uc.webview.export.internal.interfaces.UCMobileWebKit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.chromium.android_webview.AwContentsStatics;
import org.chromium.android_webview.AwFCMBridge;
import org.chromium.android_webview.AwSDKNetworkDelegateNotifier;
import org.chromium.android_webview.AwWindowLauncher;
import org.chromium.base.CrashSDKHelper;
import org.chromium.base.SDKLogger;
import org.chromium.base.StartupTrace;
import org.chromium.base.stat.SdkWaStatBridge;
import org.chromium.base.wpkbridge.WPKFactory;
import org.chromium.net.ThirdPartyNetworkTransaction;

/**
 * Instance state (windows, display metrics, web resources, listeners) lives on the single adapter,
 * while listeners read by static getters (network state, statistics) are held in static fields so
 * they can be fetched without a reference to the adapter.
 */
public class UCMobileWebKitAdapter implements BrowserMobileWebKit {
    public static boolean fcpExposureEnabled;
    public static boolean perfStatCallbackEnabled;
    public static boolean forceEnabled = true;
    public static boolean scanAssetsEnabled = true;
    public static boolean experimentalMode;
    public static boolean compatMode;
    private static boolean coreReady;
    @Jni
    public static long sTrafficSent;
    @Jni
    public static long sTrafficReceived;
    private static INetworkStateListener networkStateListener;
    private static boolean webViewMode;
    private static UCMobileWebKitAdapter instance;
    private static boolean coreStarted;
    private static boolean coreAttached;
    private static int initState = -1;
    private static String lastUrl = "";
    @Jni
    private static String sSdkPath = "";
    private static IStatisticListener statisticListener;

    public IWebCoreThreadCallback webCoreThreadCallback;
    IFontListener fontListener;
    private static boolean renderReady;
    private static boolean renderAttached;
    private WebResources webResources;
    UCMobileWebKit.ReceiveDispatchResponseListener receiveDispatchResponseListener;

    private final SparseArray<Bitmap> bitmapCache;
    private boolean paused;
    private boolean destroyed;
    private final Object lifeCycleMutex;
    private final Context context;
    private final Display display;
    private final DisplayMetrics displayMetrics;
    private WeakHandler uiHandler;
    private Handler messageHandler;
    ArrayList<BrowserWebView> windows;

    /**
     * Private so construction goes only through initInstance. It reads the default display's
     * metrics once into displayMetrics, stores the density in settings, and wires the WA
     * statistics sink before any window exists.
     */
    private UCMobileWebKitAdapter(Context context, boolean webViewMode) {
        bitmapCache = new SparseArray<Bitmap>(1);
        paused = false;
        destroyed = false;
        fontListener = null;
        receiveDispatchResponseListener = null;
        lifeCycleMutex = new Object();
        windows = new ArrayList<BrowserWebView>();

        StartupTrace.traceEventBegin("UCMobileWebKitAdapter::UCMobileWebKitAdapter");
        // Crash-report header failures are swallowed so a problem in the crash helper never stops
        // the adapter from being built.
        try {
            CrashSDKHelper.addHeaderInfo("ucCoreImplRevision", "66e2bfa4");
        }
        catch (Throwable e) {

        }
        // The handler is made with the no-argument Handler constructor, so it posts to the looper
        // of the thread running this constructor; messageHandler is the same object under a second
        // name.
        this.uiHandler = new WeakHandler(this);
        this.messageHandler = this.uiHandler;
        UCMobileWebKitAdapter.webViewMode = webViewMode;
        UCMobileWebKitAdapter.coreStarted = false;
        this.context = context;
        this.display = ((WindowManager)this.context.getSystemService("window")).getDefaultDisplay();
        // This snapshot is not refreshed later, so getDeviceWidth, getDeviceHeight and the density
        // getters report the metrics from construction time.
        this.displayMetrics = new DisplayMetrics();
        this.display.getMetrics(this.displayMetrics);

        // Init preferences with device info
        SettingsManager.getInstance().setFloatValue("ScreenDensity", this.displayMetrics.density);

        // Register the WA statistics sink with the SDK bridge.
        final WaStatDispatcher statDispatcher = WaStatDispatcher.getInstance();
        // The chain runs SdkWaStatBridge to WaStatImpl to WaStatDispatcher, so statistics raised
        // in the core reach the dispatcher singleton.
        final com.uc.webkit.impl.WaStatImpl waStat = com.uc.webkit.impl.WaStatImpl.getInstance();
        waStat.delegate = statDispatcher;
        SdkWaStatBridge.getInstance().setWAStat(waStat);

        StartupTrace.traceEventEnd("UCMobileWebKitAdapter::UCMobileWebKitAdapter");
    }

    /**
     * Only the first call builds the adapter and records the application context; later calls
     * return the existing instance and ignore both arguments.
     */
    public static UCMobileWebKitAdapter initInstance(final Context context, final boolean b) {
        if(instance == null) {
            instance = new UCMobileWebKitAdapter(context, b);
            ContextProvider.setApplicationContext(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * Converts a preloaded core response for the URL into the exported WebResourceResponse type,
     * copying mime type, encoding and data stream; returns null when nothing was preloaded for
     * that URL.
     */
    public static WebResourceResponse getPreloadedResponse(final String s) {
        com.uc.webkit.WebResourceResponse response = BrowserWebView.getPreloadedResource(s);
        WebResourceResponse webResourceResponse;
        if(response == null) {
            webResourceResponse = null;
        }
        else {
            webResourceResponse = new WebResourceResponse(response.mimeType, response.encoding, response.data);
        }

        return webResourceResponse;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    /**
     * Unlike isInitialized, this throws IllegalStateException rather than returning null when
     * initInstance has not run yet.
     */
    public static UCMobileWebKitAdapter getInstance() {
        UCMobileWebKitAdapter adapter = UCMobileWebKitAdapter.instance;
        if(adapter == null) {
            throw new IllegalStateException("Not initialize the instance yet, call initInstance first.");
        }

        return adapter;
    }

    /**
     * Two setting keys have side effects here: "IsNightMode" refreshes the web resources and each
     * window's theme observer, and "enable_ucproxy" forwards the new boolean to the registered
     * invoke object under code 202. The value b is passed on only in the proxy case.
     */
    public final void onSettingChanged(final String s, final boolean b) {
        if("IsNightMode".equals(s) && this.webResources != null) {
            this.webResources.onResourcesChanged(0);
        }

        if("enable_ucproxy".equals(s)) {
            final InvokeObject invokeObject = InvokeDispatcher.getInstance().invokeObject;
            if(invokeObject != null) {
                invokeObject.invoke(202, new Object[] { b });
            }
        }

        for (BrowserWebView window : this.windows) {
            if (window != null) {
                if ("IsNightMode".equals(s) && window.themeObserver != null) {
                    window.themeObserver.onThemeChanged();
                }
            }
        }
    }

    @Override
    public void addPreConnection(final String s, int i) {
        BrowserWebView.addPreConnection(s, i);
    }

    @Override
    public void extraLog(final String s) {
    }

    /**
     * Each window's provider gets noUrl, which is cleared only after the call on the first window
     * that has a URL. For windows A (no URL), B (URL), C, the providers receive true, true, false.
     */
    @Override
    public void fontDownloadFinished() {
        boolean noUrl = true;
        for (BrowserWebView window : this.windows) {
            if (window != null) {
                com.uc.webkit.CoreWebView core = window.core;
                // checkThread runs before touching the provider, so this method is expected on the
                // core's thread.
                core.checkThread();
                core.provider.onFontDownloaded(noUrl);
                if(window.getUrl() != null && noUrl) {
                    noUrl = false;
                }
            }
        }

        // No window has a page loaded, so notify the core directly.
        if(noUrl) {
            com.uc.webkit.CoreServices.getInstance().getController().onFontsReady();
        }
    }

    /**
     * These three resource getters read webResources directly, so getWebResources must have
     * created it first.
     */
    @Jni
    public String getBitmapResource(String name) {
        return webResources.getBitmapPath(name);
    }

    @Jni
    public int getColorResource(String name) {
        return webResources.getColor(name);
    }

    @Override
    @Jni
    public String getCoreBuildSeq() {
        // Fixed build sequence; getCoreInfo reports the same value under "NO.".
        return "210713151150";
    }

    @Override
    public Map<String, String> getCoreInfo(Map<String, String> coreInfo) {
        if (coreInfo == null)
            coreInfo = new HashMap<String, String>();
        coreInfo.put("Revision", "3.12.60.0(66e2bfa4)");
        coreInfo.put("Ucbs Revision", UcbsInfo.version + "(bc72657d)");
        coreInfo.put("NO.", "210713151150");
        coreInfo.put("Arch", "arm64-v8a");
        coreInfo.put("Type", "57/Release");
        coreInfo.put("Builder", "u4buildbot");
        coreInfo.put("RI", "No");
        return coreInfo;
    }

    @Override
    @Jni
    public String getCoreVersion() {
        return "3.12.60.0";
    }

    @Jni
    public int getDeviceHeight() {
        if (this.displayMetrics.heightPixels > this.displayMetrics.widthPixels) {
            return this.displayMetrics.heightPixels;
        }
        else {
            return this.displayMetrics.widthPixels;
        }
    }

    @Jni
    public int getDeviceWidth() {
        if (this.displayMetrics.widthPixels < this.displayMetrics.heightPixels) {
            return this.displayMetrics.widthPixels;
        }
        else {
            return this.displayMetrics.heightPixels;
        }
    }

    @Jni
    public int getFullScreenHeight() {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        this.display.getMetrics(displayMetrics);

        return displayMetrics.heightPixels;
    }

    @Jni
    public int getFullScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.display.getMetrics(displayMetrics);

        return displayMetrics.widthPixels;
    }

    @Jni
    public int getScreenColorDepth() {
        return this.display.getPixelFormat();
    }

    @Jni
    public float getScreenDensity() {
        return this.displayMetrics.density;
    }

    @Jni
    public int getScreenDensityDpi() {
        return this.displayMetrics.densityDpi;
    }

    @Jni
    public int getScreenHeight() {
        return this.display.getHeight();
    }

    @Jni
    public int getScreenWidth() {
        return this.display.getWidth();
    }

    @Jni
    public String getTextResource(String name) {
        return webResources.getText(name);
    }

    @Override
    public IWebResources getWebResources() {
        if (webResources == null) {
            webResources = new WebResources(context.getResources());
        }
        return webResources;
    }

    @Override
    public boolean installAmusePlugin(String s) {
        return false;
    }

    @Override
    public Object invoke(int n, Object[] array) {
        Object result = null;
        switch (n) {
            case 104:
                // array[0] must be a String[]; the cast is not inside a try, so a wrong type
                // throws out of invoke.
                if ((array != null) && (array.length > 0)) {
                    String[] domainArray = (String[]) array[0];
                    BrowserWebView.setDomainList(domainArray);
                }
                break;
            case 103:
                // array[0] maps URL to WebResourceResponse and array[1] holds "maxAge" and
                // "ignoreQuery" as decimal strings. Any parse or cast failure is swallowed and
                // nothing is preloaded.
                if ((array != null) && (array.length >= 2)) {
                    Map map = (Map) array[0];
                    Map config = (Map) array[1];
                    try {
                        String maxAge = null;
                        String ignoreQuery = null;
                        int iMaxAge = 0;
                        int iIgnoreQuery = 0;

                        if (config != null) {
                            maxAge = (String) config.get("maxAge");
                            ignoreQuery = (String) config.get("ignoreQuery");
                            if (!TextUtils.isEmpty(maxAge)) {
                                iMaxAge = Integer.parseInt(maxAge);
                            }
                            if (!TextUtils.isEmpty(ignoreQuery)) {
                                iIgnoreQuery = Integer.parseInt(ignoreQuery);
                            }
                        }
                        // Preloading needs a positive max age; a config of maxAge "300" gives 300,
                        // while a missing or "0" value skips the whole batch.
                        if ((iMaxAge > 0) && (map != null) && (!map.isEmpty())) {
                            HashMap sdkMap = new HashMap();
                            for (Map.Entry entry : ((Set<Map.Entry>) map.entrySet())) {
                                WebResourceResponse response = (WebResourceResponse) entry.getValue();
                                String url = (String) entry.getKey();
                                // Entries with a null response or empty URL are dropped; the rest
                                // are converted to the core response type.
                                if ((response != null) && (!TextUtils.isEmpty(url))) {
                                    sdkMap.put(url, new com.uc.webkit.WebResourceResponse(
                                            response.getMimeType(),
                                            response.getEncoding(),
                                            response.getData()));
                                }
                            }
                            if (sdkMap.size() > 0) {
                                BrowserWebView.addPreloadResources(sdkMap, iMaxAge, iIgnoreQuery);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                break;
            default:
                result = InvokeDispatcher.getInstance().invoke(n, array);
        }

        return result;
    }

    @Override
    public Object notifyCoreEvent(int eventId, Object params) {
        switch (eventId) {
            case 0:
                BrowserWebView.clearResourceCache();
                break;
            case 100:
                // The Boolean cast sits outside the try, so only failures inside setDebuggable are
                // swallowed.
                boolean debuggable = ((Boolean) params).booleanValue();

                try {
                    com.uc.webkit.CoreWebView.setDebuggable(debuggable);
                } catch (Exception e) {
                    e.toString();
                }
                break;
            case 101:
                try {
                    Object[] params2 = (Object[]) params;
                    // Expects exactly a name and an Integer value; any other shape is silently
                    // ignored.
                    if ((params2 != null) && (params2.length == 2)) {
                        com.uc.webkit.CoreWebView.setCoreIntValue((String) params2[0], ((Integer) params2[1]).intValue());
                    }
                } catch (Exception e) {
                    e.toString();
                }
                break;
            case 1:
                return BrowserWebView.queryCoreStatus();
            case 3:
                BrowserWebView.clearAllCache();
                break;
            case 4:
                String pageInfo = (String) params;
                com.uc.webkit.CoreEventHandler eventHandler = com.uc.webkit.CoreEventHandler.getInstance();
                eventHandler.handleEvent(pageInfo);
                break;
            case 11:
                fontDownloadFinished();
                break;
            case 12:
                WebViewEntry.logWebViewMessage((String) params);
                break;
            case 13:
                try {
                    WPKFactory.init((Map) params);
                } catch (Exception e) {
                    e.toString();
                }
                break;
            case 14:
                // Translates the caller's callback names into WPK callback ids; keys not in this
                // table are skipped, and a bad entry ends the loop through the catch.
                HashMap map = new HashMap();
                map.put("local_encode", Integer.valueOf(2));
                map.put("local_decode", Integer.valueOf(3));
                map.put("upload_encode", Integer.valueOf(0));
                try {
                    Map callbackMap = (Map) params;
                    for (Map.Entry entry : (Set<Map.Entry>) callbackMap.entrySet()) {
                        ValueCallback callback = (ValueCallback) entry.getValue();
                        String key = (String) entry.getKey();
                        if (map.containsKey(entry.getKey())) {
                            WPKFactory.registerCallback(((Integer) map.get(key)).intValue(), callback);
                        }

                    }
                } catch (Exception e) {
                    e.toString();
                }
                break;
            case 15:
                try {
                    WPKFactory.set(0, null, (Map) params);
                } catch (Exception e) {
                    e.toString();
                }
                break;
            default:
                return BrowserWebView.notifyCoreEvent(eventId, params);
        }
        return null;
    }

    @Override
    public Object notifyCoreEvent(int n, Object o, ValueCallback<Object> valueCallback) {
        Object o2 = null;
        switch (n) {
            case 5:
                AwContentsStatics.a(n, o, valueCallback);
                break;
            default:
                return AwContentsStatics.a(n, o, valueCallback);
        }

        return o2;
    }

    /**
     * Destroys the media lifecycle before all BrowserWebView instances.
     */
    @Override
    public void onDestroy() {
        com.uc.apollo.sdk.browser.ApolloLifecycle.destroy();
        BrowserWebView.destroyAll();
    }

    @Override
    public void onLowMemory() {
        if (SettingsManager.getInstance().getBoolValue("IsRunningInWebViewSdk")) {
            if (this.context.getApplicationContext() instanceof Application) {
                ((Application)this.context.getApplicationContext()).onLowMemory();
            }
        }
    }

    @Override
    public void onOrientationChanged() {
    }

    @Override
    public void onPause() {
        // Iterates a copy so a window that adds or removes itself from windows during onPause does
        // not break the loop.
        ArrayList<BrowserWebView> list = new ArrayList<BrowserWebView>(this.windows);

        for (final BrowserWebView window : list) {
            if (window != null) {
                window.onPause();
            }
        }

        // Static pause of the core and of media players runs after every window has been paused
        // individually; onResume follows the same order.
        BrowserWebView.pauseAll();
        com.uc.apollo.sdk.browser.MediaPlayerRegistry.pauseAll();
        return;
    }

    @Override
    public void onResourcesChanged(final int n) {
    }

    @Override
    public void onResume() {
        ArrayList<BrowserWebView> list = new ArrayList<BrowserWebView>(this.windows);
        for (final BrowserWebView window : list) {
            if (window != null) {
                window.onResume();
            }
        }
        BrowserWebView.resumeAll();
        com.uc.apollo.sdk.browser.MediaPlayerRegistry.resumeAll();
    }

    @Override
    public void onScreenLock() {
        for (BrowserWebView window : this.windows) {
            if (window != null) {
                BrowserWebView.notifyScreenLocked();
            }
        }
    }

    @Override
    public void onScreenUnLock() {
        for (BrowserWebView window : this.windows) {
            if (window != null) {
                BrowserWebView.notifyScreenUnlocked();
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        if (SettingsManager.getInstance().getBoolValue("IsRunningInWebViewSdk")) {
            if (this.context.getApplicationContext() instanceof Application) {
                ((Application)this.context.getApplicationContext()).onTrimMemory(level);
            }
        }
    }

    @Override
    public void onWindowSizeChanged() {
    }

    @Override
    public void preloadResource(String url, int maxAgeSeconds, int ignoreQuery, ValueCallback<WebResourceResponse> valueCallback) {

        // The caller's callback is wrapped with this adapter in a PreloadResourceCallback before
        // it reaches BrowserWebView.
        BrowserWebView.preloadResource(url, maxAgeSeconds, ignoreQuery, new PreloadResourceCallback(this, valueCallback));
    }

    @Jni
    public void receiveUnsupportLanguage(final String s) {
        if (this.fontListener == null) {
            return;
        }
        this.fontListener.receiveUnsupportLanguage(s);
    }

    @Override
    public void removeUserScript(final String s) {
        com.uc.webkit.CoreServices.getInstance().getController().removeUserScript(s);
    }

    @Override
    public void reportMemory(String s, int n) {

    }

    @Override
    public void resetRenderThreadPriority() {

    }

    @Override
    public void setCDLocationListener(LocationListener locationListener) {
        LocationManagerAdapter.getInstance().locationListener = locationListener;
    }

    @Override
    public void setCollectListener(ICollectListener collectListener) {
    }

    @Override
    public void setFCMDelegate(IFCMDelegate delegate) {
        FCMDelegateAdapter fcmDelegate = FCMDelegateAdapter.getInstance();
        fcmDelegate.delegate = delegate;
        com.uc.webkit.impl.FCMBridgeImpl fcmDelegateNotifier = com.uc.webkit.impl.FCMBridgeImpl.getInstance();
        fcmDelegateNotifier.delegate = fcmDelegate;
        AwFCMBridge.a(fcmDelegateNotifier);
    }

    @Override
    public void setFontListener(IFontListener fontListener) {
        this.fontListener = fontListener;
    }

    @Override
    public void setLocationManagerUC(ILocationManager locationManager) {
        LocationManagerAdapter locationManagerHolder = LocationManagerAdapter.getInstance();
        locationManagerHolder.locationManager = locationManager;
        com.uc.webkit.LocationBridge locationManagerNotifier = com.uc.webkit.LocationBridge.getInstance();
        locationManagerNotifier.setLocationManager(locationManagerHolder);
    }

    @Override
    public void setMemoryManagerListener(IMemoryManagerListener memoryManagerListener, IMemoryManagerListener memoryManagerListener2) {

    }

    @Override
    public void setNetLogger(INetLogger netLogger) {
        NetLoggerAdapter logger = NetLoggerAdapter.getInstance();
        if(netLogger != null) {
            logger.netLogger = netLogger;
            com.uc.webkit.impl.CrucialLogger loggerHolder = com.uc.webkit.impl.CrucialLogger.getInstance();
            loggerHolder.delegate = logger;
            SDKLogger.getInstance().setSDKLogger(loggerHolder);
            int logLevel = logger.netLogger.getLogLevel();
            logger.logLevel = logLevel;
            com.uc.webkit.impl.CrucialLogger.getInstance().setLogLevel(logLevel);
            boolean isEnable = logger.netLogger.getEnable();
            logger.enabled = isEnable;
            com.uc.webkit.impl.CrucialLogger.getInstance().setEnable(isEnable);
        }

    }

    @Override
    public void setNetworkDelegate(INetworkDelegate netDelegate) {
        NetworkDelegateAdapter networkDelegate = NetworkDelegateAdapter.getInstance();
        networkDelegate.delegate = netDelegate;
        com.uc.webkit.impl.NetworkDelegateNotifierImpl networkDelegateNotifier = com.uc.webkit.impl.NetworkDelegateNotifierImpl.getInstance();
        networkDelegateNotifier.delegate = networkDelegate;
        AwSDKNetworkDelegateNotifier.a(networkDelegateNotifier);
    }

    @Override
    public void setNetworkStateListener(INetworkStateListener networkStateListener) {
        UCMobileWebKitAdapter.networkStateListener = networkStateListener;
    }

    @Override
    public void setPermissionManager(IPermissionManagerInterface iPermissionManagerInterface) {
        com.uc.webkit.PermissionController.Registry permissionManagerHolder = com.uc.webkit.PermissionController.Registry.getInstance();
        permissionManagerHolder.permissionManager = new PermissionManagerAdapter(iPermissionManagerInterface);
    }

    @Override
    public void setPluginServiceClassPath(String s) {
        for(BrowserWebView window : windows) {
            if(window != null) {
                BrowserWebView.updatePluginServiceClassPath();
            }
        }
    }

    @Override
    public void setProxyInfoGenerator(IProxyInfoGenerator proxyInfoGenerator) {
        if(proxyInfoGenerator != null) {
            com.uc.webkit.ProxyConfig.proxyInfoGenerator = new ProxyInfoGeneratorAdapter(proxyInfoGenerator);
        }
        else {
            com.uc.webkit.ProxyConfig.proxyInfoGenerator = null;
        }
    }

    @Override
    public void setReceiveDispatchResponseListener(UCMobileWebKit.ReceiveDispatchResponseListener receiveDispatchResponseListener) {
        this.receiveDispatchResponseListener = receiveDispatchResponseListener;
    }

    @Jni
    public void setScreenBright(int screenBright) {

    }

    @Override
    public void setSocketParam(String name, Object value) {

    }

    @Override
    public void setStatisticListener(IStatisticListener statisticListener) {
        UCMobileWebKitAdapter.statisticListener = statisticListener;
    }

    @Override
    public void setThirdNetwork(INetwork network, INetworkDecider networkDecider) {
        ThirdNetworkAdapter thirdNetwork = ThirdNetworkAdapter.getInstance();
        thirdNetwork.network = network;
        com.uc.webkit.impl.ThirdPartyNetworkImpl thirdNetworkNotifier = com.uc.webkit.impl.ThirdPartyNetworkImpl.getInstance();
        thirdNetworkNotifier.delegate = thirdNetwork;
        ThirdPartyNetworkTransaction.a(thirdNetworkNotifier);
        NetworkDeciderAdapter thirdNetworkDecider = NetworkDeciderAdapter.getInstance();
        thirdNetworkDecider.decider = networkDecider;
        com.uc.webkit.impl.NetworkDeciderImpl thirdNetworkDeciderNotifier = com.uc.webkit.impl.NetworkDeciderImpl.getInstance();
        thirdNetworkDeciderNotifier.delegate = thirdNetworkDecider;
        ThirdPartyNetworkTransaction.a(thirdNetworkDeciderNotifier);
    }

    @Override
    public void setWebCoreThreadCreateListener(IWebCoreThreadCallback webCoreThreadCallback) {
        this.webCoreThreadCallback = webCoreThreadCallback;
    }

    @Override
    public void setWebResourcesListener(IWebResourcesListener webResourcesListener) {
        getWebResources();
        webResources.mListener = webResourcesListener;
        Message.obtain(webResources.uiHandler, 0, webResources);
        Message msg = Message.obtain(webResources.uiHandler, 0, webResources);
        webResources.uiHandler.sendMessage(msg);
    }

    @Override
    public void setWindowLauncherDelegate(IWindowLauncherDelegate delegate) {
        WindowLauncherAdapter windowLauncher = WindowLauncherAdapter.getInstance();
        windowLauncher.delegate = delegate;
        WindowLauncherImpl windowLauncherHolder = WindowLauncherImpl.getInstance();
        windowLauncherHolder.delegate = windowLauncher;
        AwWindowLauncher.a(windowLauncherHolder);
    }

    @Override
    public void updateBussinessInfo(int type, int bussiness, String key, Object value) {
        if(key.equals("SETTING_CLEAR_RECORD")) {
            // Use the first live window, if any.
            Iterator<BrowserWebView> iter = this.windows.iterator();
            BrowserWebView aWindow = null;
            while(true) {
                if(iter.hasNext()) {
                    BrowserWebView w = iter.next();

                    if(w != null) {
                        aWindow = w;
                        break;
                    }
                    continue;
                }

                break;
            }

            // value must be a decimal string; a non-number throws NumberFormatException out of
            // this method. For "19" the flags are 1|2|16, so cache, cookies and IndexedDB are
            // cleared but not passwords.
            Integer flags = ((Integer)Integer.valueOf(((String)value)));
            boolean clearCache = (flags & 1) == 0 ? false : true;
            boolean clearCookies = (flags & 2) == 0 ? false : true;
            boolean clearPasswords = (flags & 4) == 0 ? false : true;
            boolean clearIndexedDB = (flags & 16) == 0 ? false : true;
            if(clearCache) {
                // With a live window the cache is cleared through it; without one the static
                // clearAllCache is used instead.
                if (aWindow != null) {
                    aWindow.clearCache(true);
                } else {
                    BrowserWebView.clearAllCache();
                }

                WebDataManager.getInstance().deleteAllData();
                BrowserWebView.clearResourceCache();
                // Failures clearing preloader scopes are swallowed so the remaining clear steps
                // still run.
                try {
                    BrowserPreloader.getInst().setContext(this.context).deleteAllScope();
                }
                catch (Exception e) {
                }

                InvokeObject obj = InvokeDispatcher.getInstance().invokeObject;
                if(obj != null) {
                    // The whole flag value is passed on, not just the cache bit.
                    obj.invoke(201, new Object[] { flags });
                }
            }

            if(clearCookies) {
                CookieManagerAdapter.getInstance().removeAllCookie();
            }

            if(clearPasswords) {
                // Form data goes through a window when one exists, else straight to FormDatabase;
                // saved passwords are always cleared through FormDatabase.
                if(aWindow != null) {
                    aWindow.clearFormData();
                }
                else {
                    com.uc.webkit.FormDatabase.getInstance(this.context).clearFormData();
                }

                com.uc.webkit.FormDatabase.getInstance(this.context).clearPasswords();
            }

            if(clearIndexedDB) {
                StorageManager.getInstance().clearAll();
            }

            return;
        }

        // For type 1, StatFilterConfig.init runs on every call, and only the "stat_filter_list"
        // key is parsed; any exception ends parsing, keeping filters already registered.
        if(1 == type) {
            try {
                StatFilterConfig.init();
                if(key.equals("stat_filter_list")) {
                    // Entries are separated by "^^"; each holds five ';'-separated fields.
                    String filterList = (String)value;
                    String[] entries = filterList.split("\\^\\^");
                    int index = 0;
                    while (index < entries.length) {
                        // Entries are lowercased and trimmed first. "K;v;1;5;a,b" becomes key "k",
                        // value "v", bounds 1 and 5, items {a, b}; an entry without exactly five
                        // fields is skipped.
                        String entry = entries[index].toLowerCase(Locale.getDefault()).trim();
                        if (!entry.equals("")) {
                            String[] parts = entry.split(";");
                            if (parts.length == 5) {
                                String filterKey = parts[0];
                                String filterValue = parts[1];
                                int lowerBound = Integer.parseInt(parts[2]);
                                int upperBound = Integer.parseInt(parts[3]);
                                String[] itemArray = parts[4].split(",");
                                HashSet items = new HashSet(Arrays.asList(itemArray));
                                StatFilter filter = new StatFilter(filterKey, filterValue, lowerBound, upperBound, items);
                                StatFilterRegistry registry = StatFilterRegistry.getInstance();
                                if (StatFilter.sDebug) {
                                    filter.toString();
                                }

                                // Filters are keyed by their first field, so a later entry with
                                // the same key replaces an earlier one.
                                registry.filters.put(filterKey, filter);
                            }
                        }

                        ++index;
                    }
                }
            }
            catch (Exception e) {
                e.toString();
            }
        }

        SettingsManager.getInstance().updateBussinessInfo(type, bussiness, key, value);
    }

    @Override
    public void updateUserScript(String s, HashMap<String, Object> hashMap) {
        com.uc.webkit.CoreServices.getInstance().getController().updateUserScript(s, hashMap);
    }

    @Override
    public void updateWallpaperBitmap() {
        for(BrowserWebView window : this.windows) {
            if((window != null)) {
                com.uc.webkit.CoreWebView core = window.core;
                core.checkThread();
                core.provider.updateWallpaper();
            }
        }

        return;
    }

    /**
     * Static accessors let LighthouseEx reach the window list and message handler of a given
     * adapter.
     */
    public static ArrayList getWindows(UCMobileWebKitAdapter adapter) {
        return adapter.windows;
    }

    public static Handler getMessageHandler(UCMobileWebKitAdapter adapter) {
        return adapter.messageHandler;
    }

    public static INetworkStateListener getNetworkStateListener() {
        return networkStateListener;
    }

    public static IStatisticListener getStatisticListener() {
        return statisticListener;
    }

    public static HashMap<String, String> getConfigMap(int settingsId) {
        return SettingsManager.getInstance().getConfigMap(settingsId);
    }

    @Jni
    private void deleteTextureInUiThread(int viewId, int textureId) {
        Message msg = this.uiHandler.obtainMessage(1000, viewId, textureId);
        msg.sendToTarget();
    }

    @Jni
    private boolean needForceCpuUpload(String name) {
        return true;
    }

    @Jni
    public static String printStackTrace(Throwable e) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        e.printStackTrace(new PrintStream(baos));
        return e.getMessage() + "\n" + baos.toString();
    }

    /**
     * Pairs each native library file name with a loaded flag that starts false; sAppContext is one
     * static field shared by all constants.
     */
    public enum NativeLibrary {
        WEBCORE_UC("libwebviewuc.so"),
        Png_UC("libLibPng_UC.so"),
        XSLT_UC("libLibXSLT_UC.so");

        public String libraryName;
        public boolean loaded;

        NativeLibrary(String n) {
            libraryName = n;
            loaded = false;
        }

        public static Context sAppContext = null;

    }
    /**
     * Bundles a view and the event to dispatch to it so both travel in a single Message object to
     * WeakHandler.
     */
    public final class ViewTouchEvent {
        private View view;
        private MotionEvent event;

        public ViewTouchEvent(View view, MotionEvent event) {
            this.view = view;
            this.event = event;
        }
    }

    /**
     * Inner class bound to the enclosing adapter; it turns coordinates from the page into
     * MotionEvents for each visible window.
     */
    public class LighthouseEx
    {
        UCMobileWebKitAdapter adapter = UCMobileWebKitAdapter.this;
        private long touchDownTime;
        @JavascriptInterface
        @Jni
        public void dispatchTouchEvent(int type, int x, int y)
        {
            // type is used as the MotionEvent action, so 0 is a down event; its time is kept as
            // the down time shared by the following moves and ups.
            long evtTime = SystemClock.uptimeMillis();
            if (type == 0) {
                touchDownTime = evtTime;
            }
            if (touchDownTime == -1) {
                touchDownTime = evtTime;
            }

            ArrayList<BrowserWebView> windows = UCMobileWebKitAdapter.getWindows(this.adapter);
            Iterator<BrowserWebView> iter = windows.iterator();
            while(iter.hasNext()) {
                BrowserWebView aWindow = iter.next();

                // Each visible window gets its own MotionEvent and its own message, so one call
                // can post several touches.
                if(aWindow != null && aWindow.isVisible()) {
                    MotionEvent evt = MotionEvent.obtain(this.touchDownTime, evtTime, type, x, y, 0);
                    Message msg = UCMobileWebKitAdapter.getMessageHandler(this.adapter).obtainMessage(1000, this.adapter.new ViewTouchEvent(aWindow.getView(), evt));
                    UCMobileWebKitAdapter.getMessageHandler(this.adapter).sendMessage(msg);
                }
            }
        }
    }

    /**
     * Holds the adapter weakly so queued messages don't keep it alive; once the adapter is
     * collected, messages are dropped.
     */
    public static final class WeakHandler extends Handler
    {
        private final WeakReference<UCMobileWebKitAdapter> adapterRef;

        public WeakHandler(final UCMobileWebKitAdapter adapter) {
            assert adapter != null;
            this.adapterRef = new WeakReference<UCMobileWebKitAdapter>(adapter);
        }

        @Override
        public final void handleMessage(final Message message) {
            final UCMobileWebKitAdapter adapter = this.adapterRef.get();
            if(adapter == null) {
                return;
            }
            switch(message.what) {
                // Only what 1000 messages carrying a ViewTouchEvent dispatch anything; other
                // objects under 1000 and all other codes are ignored.
                case 1000:
                    // Touch events replayed by LighthouseEx go to their window's view.
                    if (message.obj instanceof ViewTouchEvent) {
                        ViewTouchEvent touch = (ViewTouchEvent) message.obj;
                        touch.view.dispatchTouchEvent(touch.event);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
