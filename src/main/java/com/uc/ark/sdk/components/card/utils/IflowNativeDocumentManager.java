/*
 * Downloads an HTML document from a configured server and keeps it as news.html in the app's files
 * directory, sending a stored ETag so the server can skip unchanged content. The constructor
 * schedules initPaths through EventDispatcher, and fetchDocument does nothing until that task has
 * set the paths and the initialized flag. fetchDocument builds the request headers and queues a
 * RequestTask. The task's parser pulls an html string out of a JSON reply, and its callback writes
 * the result to disk, saves the new ETag and reports outcomes through statDocumentDownloadState.
 */
package com.uc.ark.sdk.components.card.utils;

import com.uc.ark.annotation.Stat;
import com.uc.ark.base.setting.ArkSettingFlags;
import com.uc.framework.uac.impl.ContextHolder;

import dispatch.EventDispatcher;

import fileutil.IoFileUtils;

import config.ConfigUtil;
import ij.StatEventFactory;
import fc.CommonConstants;
import httpclient.HttpRequester;
import httpclient.RequestTask;

import urlutil.UrlHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import q30.StringUtils2;
public class IflowNativeDocumentManager {
    public String documentDir;
    public String newsHtmlPath;
    /**
     * Volatile because initPaths sets it inside a task handed to EventDispatcher, while
     * fetchDocument reads it from whichever thread calls it.
     */
    public volatile boolean initialized;

    /**
     * Holder-class singleton: the instance is built when InstanceHolder is first loaded, which is
     * on the first getInstance call.
     */
    public static final class InstanceHolder {
        private static IflowNativeDocumentManager instance = new IflowNativeDocumentManager();

        public static IflowNativeDocumentManager getInstance() {
            return InstanceHolder.instance;
        }
    }

    public IflowNativeDocumentManager() {
        // The flag is read again inside the task, so a task that runs after initPaths has already
        // run does not reset the paths a second time.
        if (!initialized) {
            EventDispatcher.register(0, new Runnable() {
                @Override
                public final void run() {
                    if (!IflowNativeDocumentManager.this.initialized) {
                        IflowNativeDocumentManager.initPaths(IflowNativeDocumentManager.this);
                    }
                }
            });
        }
    }

    public static void initPaths(IflowNativeDocumentManager manager) {
        // The directory is the app files directory with "/files/" appended. If getFilesDir() is
        // /data/app/files, documentDir becomes /data/app/files/files/ and newsHtmlPath becomes
        // /data/app/files/files/news.html.
        manager.documentDir = ContextHolder.appContext.getFilesDir() + "/files/";
        manager.newsHtmlPath = manager.documentDir + "news.html";
        // Set last, after both paths, so a reader that sees true also sees the paths.
        manager.initialized = true;
    }

    /**
     * Static bridge that lets the anonymous callback reach the private stat method.
     */
    public static void reportDownloadState(IflowNativeDocumentManager manager, String state, String message) {
        manager.statDocumentDownloadState(state, message);
    }

    @Stat
    private void statDocumentDownloadState(String state, String message) {
        // In this file the state is "0" when a request is sent, "1" when the file is written and
        // "2" on any failure, with the message carrying the detail.
        androidx.fragment.app.a_2.c(StatEventFactory.create("97abbf4286fe6b86953383d14d71b265"), "dl_doc", state, "dl_msg", message);
    }

    public final void fetchDocument() {
        // Before initPaths has run this returns without sending a request or reporting any state.
        if (this.initialized) {
            ArrayList headers = new ArrayList();
            headers.add(new HttpRequester.Header("NAPI-ETAG", "1"));
            String etag = ArkSettingFlags.getString("18B8AD6F9073DE28CC497DFD497D21AE");
            // If-None-Match is sent only when an ETag is stored and the cached file still exists.
            // Deleting news.html therefore forces a full download, even while an ETag is saved.
            if (StringUtils2.isNotEmpty(etag) && IoFileUtils.exists(this.newsHtmlPath)) {
                headers.add(new HttpRequester.Header("If-None-Match", etag));
            }
            headers.add(new HttpRequester.Header("Accept-Encoding", "gzip"));
            statDocumentDownloadState("0", "request");
            HttpRequester requester = HttpRequester.getInstance();
            String url = UrlHelper.resolve(ConfigUtil.getString("native_document_server_url", ""));
            HttpRequester.Callback callback = new HttpRequester.Callback() {
                @Override
                public final void onStart(String requestUrl) {
                }

                @Override
                public final void onResponse(String requestUrl, int code, int extra, HashMap headerMap, byte[] bytes, String body) {
                    // Any code other than 200 counts as a failure. For example, a 304 reply to the
                    // If-None-Match header is reported as state "2" with "rspCode : 304".
                    if (code != 200 || body == null) {
                        IflowNativeDocumentManager.reportDownloadState(IflowNativeDocumentManager.this, "2", "rspCode : " + code);
                        return;
                    }
                    try {
                        // An empty body neither writes a file nor reports a state.
                        if (StringUtils2.isNotEmpty(body)) {
                            // Splitting on newlines and joining the pieces drops every newline
                            // character, so "<p>\n</p>" is stored as "<p></p>".
                            String[] lines = body.split("\n");
                            StringBuilder sb = new StringBuilder();
                            for (String line : lines) {
                                sb.append(line);
                            }
                            if (IoFileUtils.writeBytes(sb.toString().getBytes(), IflowNativeDocumentManager.this.documentDir, "news.html")) {
                                IflowNativeDocumentManager.reportDownloadState(IflowNativeDocumentManager.this, "1", "success");
                                // The ETag is saved only after a successful write, so a later
                                // request can send If-None-Match only for content that really
                                // reached disk.
                                ArkSettingFlags.setString("18B8AD6F9073DE28CC497DFD497D21AE", (String) headerMap.get("Etag"), false);
                                return;
                            }
                            IflowNativeDocumentManager.reportDownloadState(IflowNativeDocumentManager.this, "2", "white file fail");
                            // Removing a partly written file makes the exists check in
                            // fetchDocument fail, so the next request will not send the stale
                            // ETag.
                            IoFileUtils.deletePath(IflowNativeDocumentManager.this.newsHtmlPath);
                        }
                    } catch (Exception e) {
                        IflowNativeDocumentManager.reportDownloadState(IflowNativeDocumentManager.this, "2", "json exception : " + e.getMessage());
                        int unused = CommonConstants.debugLevel;
                    }
                }

                @Override
                public final void onComplete() {
                }
            };
            HttpRequester.ResponseParser parser = new HttpRequester.ResponseParser() {
                // Decodes the bytes with the platform default charset and returns data[0].html.
                // For {"data":[{"html":"<b>x</b>"}]} it returns "<b>x</b>". A missing html key
                // gives "" through optString, and malformed JSON, a missing data array or an empty
                // array returns null.
                public final String parse(byte[] bytes) {
                    String str = new String(bytes);
                    try {
                        return new JSONObject(str).getJSONArray("data").getJSONObject(0).optString("html");
                    } catch (JSONException unused) {
                        int unused2 = CommonConstants.debugLevel;
                        return null;
                    }
                }
            };
            EventDispatcher.register(1, new RequestTask(requester, 1, url, headers, callback, parser));
        }
    }
}
