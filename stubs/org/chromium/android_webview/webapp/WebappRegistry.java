// Stand-in for the web engine's org.chromium.android_webview.webapp.WebappRegistry: registered web apps by id.
package org.chromium.android_webview.webapp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class WebappRegistry {
    private static final WebappRegistry sInstance = new WebappRegistry();
    public final Map<String, WebappInfo> mWebappInfos = new ConcurrentHashMap<>();

    public static WebappRegistry getInstance() {
        return sInstance;
    }

    public static void register(String id) {
        sInstance.mWebappInfos.put(id, new WebappInfo(id));
    }
}
