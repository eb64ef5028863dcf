// Stand-in for the web SDK's com.uc.webview.browser.interfaces.BrowserMobileWebKit: what the browser shell
// asks of the web core.
package com.uc.webview.browser.interfaces;

import android.location.LocationListener;
import android.webkit.ValueCallback;

import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.extension.ILocationManager;
import com.uc.webview.export.internal.interfaces.INetLogger;
import com.uc.webview.export.internal.interfaces.INetwork;
import com.uc.webview.export.internal.interfaces.INetworkDecider;
import com.uc.webview.export.internal.interfaces.INetworkDelegate;
import com.uc.webview.export.internal.interfaces.UCMobileWebKit;

import java.util.HashMap;
import java.util.Map;

public interface BrowserMobileWebKit {
    void addPreConnection(String url, int count);
    void extraLog(String log);
    void fontDownloadFinished();
    String getCoreBuildSeq();
    Map<String, String> getCoreInfo(Map<String, String> coreInfo);
    String getCoreVersion();
    IWebResources getWebResources();
    boolean installAmusePlugin(String path);
    Object invoke(int id, Object[] args);
    Object notifyCoreEvent(int eventId, Object params);
    Object notifyCoreEvent(int eventId, Object params, ValueCallback<Object> callback);
    void onDestroy();
    void onLowMemory();
    void onOrientationChanged();
    void onPause();
    void onResourcesChanged(int type);
    void onResume();
    void onScreenLock();
    void onScreenUnLock();
    void onTrimMemory(int level);
    void onWindowSizeChanged();
    void preloadResource(String url, int maxAgeSeconds, int ignoreQuery, ValueCallback<WebResourceResponse> callback);
    void removeUserScript(String name);
    void reportMemory(String tag, int size);
    void resetRenderThreadPriority();
    void setCDLocationListener(LocationListener listener);
    void setCollectListener(ICollectListener listener);
    void setFCMDelegate(IFCMDelegate delegate);
    void setFontListener(IFontListener listener);
    void setLocationManagerUC(ILocationManager locationManager);
    void setMemoryManagerListener(IMemoryManagerListener listener, IMemoryManagerListener listener2);
    void setNetLogger(INetLogger logger);
    void setNetworkDelegate(INetworkDelegate delegate);
    void setNetworkStateListener(INetworkStateListener listener);
    void setPermissionManager(IPermissionManagerInterface manager);
    void setPluginServiceClassPath(String path);
    void setProxyInfoGenerator(IProxyInfoGenerator generator);
    void setReceiveDispatchResponseListener(UCMobileWebKit.ReceiveDispatchResponseListener listener);
    void setSocketParam(String name, Object value);
    void setStatisticListener(IStatisticListener listener);
    void setThirdNetwork(INetwork network, INetworkDecider decider);
    void setWebCoreThreadCreateListener(IWebCoreThreadCallback callback);
    void setWebResourcesListener(IWebResourcesListener listener);
    void setWindowLauncherDelegate(IWindowLauncherDelegate delegate);
    void updateBussinessInfo(int type, int business, String key, Object value);
    void updateUserScript(String name, HashMap<String, Object> script);
    void updateWallpaperBitmap();
}
