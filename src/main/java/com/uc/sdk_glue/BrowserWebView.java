package com.uc.sdk_glue;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.ValueCallback;

import com.uc.webkit.CoreWebView;
import com.uc.webkit.WebResourceResponse;
import com.uc.webkit.WebViewEntry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.chromium.android_webview.AwContentsStatics;

/**
 * One window of the shell on the web core: its core web view, listed in the adapter's windows while it
 * lives. The statics act on all windows and keep the core's cache of preloaded responses, each kept for
 * its max age and matched on the URL with or without its query.
 */
public class BrowserWebView {
    /** Told when the night mode setting changes. */
    public interface ThemeObserver {
        void onThemeChanged();
    }

    private static final int EVENT_QUERY_STATUS = 1;
    private static final int EVENT_SCREEN_LOCKED = 6;
    private static final int EVENT_SCREEN_UNLOCKED = 7;
    private static final int EVENT_PLUGIN_PATH_CHANGED = 8;

    private static final List<BrowserWebView> sWindows = new ArrayList<>();
    private static final Map<String, Preloaded> sPreloaded = new HashMap<>();
    private static String[] sDomainList = new String[0];

    public final CoreWebView core;
    public ThemeObserver themeObserver;

    public BrowserWebView(Context context) {
        core = new CoreWebView(context);
        synchronized (sWindows) {
            sWindows.add(this);
        }
        if (UCMobileWebKitAdapter.isInitialized()) {
            UCMobileWebKitAdapter.getInstance().windows.add(this);
        }
    }

    public View getView() {
        return core;
    }

    public String getUrl() {
        return core.getUrl();
    }

    public boolean isVisible() {
        return core.isShown();
    }

    public void onPause() {
        core.onPause();
    }

    public void onResume() {
        core.onResume();
    }

    public void clearCache(boolean includeDiskFiles) {
        core.clearCache(includeDiskFiles);
    }

    @SuppressWarnings("deprecation")
    public void clearFormData() {
        core.clearFormData();
    }

    public void destroy() {
        synchronized (sWindows) {
            sWindows.remove(this);
        }
        if (UCMobileWebKitAdapter.isInitialized()) {
            UCMobileWebKitAdapter.getInstance().windows.remove(this);
        }
        core.destroy();
    }

    private static List<BrowserWebView> windows() {
        synchronized (sWindows) {
            return new ArrayList<>(sWindows);
        }
    }

    // Preloaded responses.

    private static final class Preloaded {
        final String mimeType;
        final String encoding;
        final byte[] data;
        final long expiresAt;
        final boolean ignoreQuery;

        Preloaded(String mimeType, String encoding, byte[] data, long expiresAt, boolean ignoreQuery) {
            this.mimeType = mimeType;
            this.encoding = encoding;
            this.data = data;
            this.expiresAt = expiresAt;
            this.ignoreQuery = ignoreQuery;
        }
    }

    private static String withoutQuery(String url) {
        Uri uri = Uri.parse(url);
        return uri.buildUpon().clearQuery().fragment(null).build().toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void putPreloaded(String url, String mimeType, String encoding, byte[] data, int maxAgeSeconds,
            int ignoreQuery) {
        boolean ignore = ignoreQuery != 0;
        Preloaded p = new Preloaded(mimeType, encoding, data,
                System.currentTimeMillis() + maxAgeSeconds * 1000L, ignore);
        synchronized (sPreloaded) {
            sPreloaded.put(ignore ? withoutQuery(url) : url, p);
        }
    }

    /** Bodies are read now, so each later lookup gets a fresh stream. Unreadable bodies are skipped. */
    public static void addPreloadResources(HashMap<String, WebResourceResponse> responses, int maxAgeSeconds,
            int ignoreQuery) {
        for (Map.Entry<String, WebResourceResponse> e : responses.entrySet()) {
            WebResourceResponse r = e.getValue();
            try {
                byte[] data = r.data == null ? new byte[0] : readAll(r.data);
                putPreloaded(e.getKey(), r.mimeType, r.encoding, data, maxAgeSeconds, ignoreQuery);
            } catch (IOException ex) {
                // skipped
            }
        }
    }

    /** Null when nothing live is preloaded for url; expired entries are dropped. */
    public static WebResourceResponse getPreloadedResource(String url) {
        if (url == null) return null;
        long now = System.currentTimeMillis();
        synchronized (sPreloaded) {
            Preloaded p = sPreloaded.get(url);
            String key = url;
            if (p == null) {
                key = withoutQuery(url);
                p = sPreloaded.get(key);
                if (p != null && !p.ignoreQuery) p = null;
            }
            if (p == null) return null;
            if (p.expiresAt <= now) {
                sPreloaded.remove(key);
                return null;
            }
            return new WebResourceResponse(p.mimeType, p.encoding, new ByteArrayInputStream(p.data));
        }
    }

    /** Fetches url in the background and keeps it preloaded; the callback gets it, or null on failure. */
    public static void preloadResource(final String url, final int maxAgeSeconds, final int ignoreQuery,
            final ValueCallback<WebResourceResponse> callback) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                WebResourceResponse result = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        if (conn.getResponseCode() / 100 == 2) {
                            byte[] data = readAll(conn.getInputStream());
                            String type = conn.getContentType();
                            String mime = type == null ? "application/octet-stream" : type.split(";")[0].trim();
                            String encoding = "utf-8";
                            if (type != null) {
                                for (String part : type.split(";")) {
                                    String p = part.trim();
                                    if (p.regionMatches(true, 0, "charset=", 0, 8)) {
                                        encoding = p.substring(8).replace("\"", "").trim();
                                    }
                                }
                            }
                            putPreloaded(url, mime, encoding, data, maxAgeSeconds, ignoreQuery);
                            result = getPreloadedResource(url);
                        }
                    } finally {
                        conn.disconnect();
                    }
                } catch (IOException e) {
                    // reported as null
                }
                if (callback != null) callback.onReceiveValue(result);
            }
        });
    }

    public static void clearResourceCache() {
        synchronized (sPreloaded) {
            sPreloaded.clear();
        }
    }

    /** Resolves the host ahead of the first request to it. */
    public static void addPreConnection(String url, int count) {
        final String host = Uri.parse(url).getHost();
        if (host == null) return;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    InetAddress.getAllByName(host);
                } catch (IOException e) {
                    // the request resolves it again
                }
            }
        });
    }

    /** Domains whose pages the shell serves from preloaded responses. */
    public static void setDomainList(String[] domains) {
        sDomainList = domains == null ? new String[0] : domains.clone();
    }

    /** The core's status: whether it is initialized, its process mode and how many windows and preloaded
     * responses it holds, with what the engine adds. */
    public static Object queryCoreStatus() {
        HashMap<String, Object> status = new HashMap<>();
        status.put("initialized", WebViewEntry.isInitialized());
        status.put("processMode", WebViewEntry.getProcessMode());
        status.put("windows", windows().size());
        synchronized (sPreloaded) {
            status.put("preloaded", sPreloaded.size());
        }
        status.put("domains", sDomainList.length);
        Object engine = AwContentsStatics.a(EVENT_QUERY_STATUS, null, null);
        if (engine != null) status.put("engine", engine);
        return status;
    }

    public static Object notifyCoreEvent(int eventId, Object params) {
        return AwContentsStatics.a(eventId, params, null);
    }

    /** Clears every window's cache and the preloaded responses. */
    public static void clearAllCache() {
        for (BrowserWebView w : windows()) {
            w.clearCache(true);
        }
        clearResourceCache();
    }

    public static void destroyAll() {
        for (BrowserWebView w : windows()) {
            w.destroy();
        }
    }

    /** Pauses the layout, parsing and JS timers of all windows. */
    public static void pauseAll() {
        Iterator<BrowserWebView> it = windows().iterator();
        if (it.hasNext()) it.next().core.pauseTimers();
    }

    public static void resumeAll() {
        Iterator<BrowserWebView> it = windows().iterator();
        if (it.hasNext()) it.next().core.resumeTimers();
    }

    public static void notifyScreenLocked() {
        AwContentsStatics.a(EVENT_SCREEN_LOCKED, null, null);
    }

    public static void notifyScreenUnlocked() {
        AwContentsStatics.a(EVENT_SCREEN_UNLOCKED, null, null);
    }

    public static void updatePluginServiceClassPath() {
        AwContentsStatics.a(EVENT_PLUGIN_PATH_CHANGED, null, null);
    }
}
