/*
 * Decides, once per app install or update, whether to hand the caller a campaign URL through
 * OperatingActivityListener. resumeContext sets up the shared SDK context and the WsgUtils
 * handler, then compares the stored version code with the current one; an unchanged version gets
 * an immediate empty callback. Otherwise it fills a SessionInfo and runs two flows: a
 * worker-thread task that reads a Base64 hint URL from the APK comment, and an install referrer
 * listener, registered on the main thread, that reads a "hinn:" URL from utm_campaign. Each
 * candidate goes through processingWhiteListUrl; the first match is stored in the shared session
 * so later resolve steps skip, and otherwise AppStartupState.resolve supplies the result.
 */
package com.alvoro.oa.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Keep;

import logger.Logger2;

import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import util.StringUtils;
import com.alvoro.attr.sdk.AttrTracker;
import com.alvoro.attr.sdk.util.WsgUtils;
import com.alvoro.base.WsgData;

import pathutil.PathUtil;

import referrer.ReferrerClient;

import install.AdIdCache;
import install.InstallTracker;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sdkcore.Initializer;
import sdkcore.SdkContext;
import sdkcore.VersionUtils;
import sdkcore.WsgHandler;
import sdkcore.WsgV2Handler;
import sdkcore.WsgV3Handler;

import worker.WorkerThread;

import apkcomment.ApkCommentReader;

import sessiondata.SessionInfo;

import startup.AppStartupState;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class OperatingActivitySdk {

    private static final String TAG = "Attr-1.4.5-beta10";


    /**
     * Accepts url only when the session has no URL yet and the trimmed url starts with one of the
     * trimmed, non-blank whitelist entries; on success it stores the URL with empty content,
     * notifies the listener and returns true so the caller stops. Example: entry " abc " becomes
     * "abc", which matches url "abcdef" but not "xabc".
     */
    private static boolean processingWhiteListUrl(String url, final List<String> whiteList,
                                                  final SessionInfo session, final OperatingActivityListener listener) {
        // A URL already set by the other flow wins; any later candidate returns false without
        // notifying.
        if (!StringUtils.isEmpty(session.url)) {
            Logger2.info(PathUtil.concat("url already handled:", url));
            return false;
        }

        // A null list rejects everything; an empty list also rejects, because the matching loop
        // then finds nothing.
        if (null == whiteList) {
            Logger2.info(PathUtil.concat("url not match empty white list:", url));
            return false;
        }

        List<String> whiteListClean = new ArrayList<String>();
        if (whiteList != null && !whiteList.isEmpty()) {
            for (String t : whiteList) {
                // Null and blank entries are dropped after trimming, because an empty prefix would
                // make startsWith true for every URL.
                if (t != null) {
                    t = t.trim();
                }
                if (TextUtils.isEmpty(t)) {
                    continue;
                }
                whiteListClean.add(t);
            }
        }

        StringBuilder sb = new StringBuilder();
        for (String s : whiteListClean) {
            sb.append(s).append(" ");
        }
        Logger2.debug("whiteList:" + sb.toString());

        String urlClean = null;
        if (url != null) {
            urlClean = url.trim();
        }
        // Matching is by prefix only and case-sensitive; a null, blank or unmatched url all end up
        // null here and return false below.
        if (!TextUtils.isEmpty(urlClean)) {
            boolean match = false;
            for (String validUrl : whiteListClean) {
                if (urlClean.startsWith(validUrl)) {
                    match = true;
                    break;
                }
            }
            if (!match) {
                urlClean = null;
            }
        } else {
            urlClean = null;
        }
        if (StringUtils.isEmpty(urlClean)) {
            Logger2.info(PathUtil.concat("url not match white list:", urlClean));
            return false;
        }

        Logger2.info(PathUtil.concat("url match white list:", urlClean));
        // Writing the URL into the shared session is what makes the other flow's checks return
        // early.
        session.url = urlClean;
        session.content = "";
        if (null != listener) {
            listener.OperatingActivityContext(urlClean, "");
        }

        return true;
    }

    /**
     * Passes a null whitelist, so every hint URL is rejected and only AppStartupState.resolve can
     * produce a URL.
     */
    @Deprecated
    @Keep
    public static void resumeContext(final Application application,
                                     final String utdid,
                                     final WsgData data,
                                     final Map<String, String> content,
                                     final OperatingActivityListener listener) {
        resumeContext(application, utdid, data, null, content, listener);
    }


    /**
     * data must be non-null, since its version is read unconditionally; a null application needs
     * an earlier call to have stored one in SdkContext.
     */
    @Keep
    public static void resumeContext(Application application, String utdid, WsgData data,
                                     final List<String> whiteList,
                                     final Map<String, String> content, final OperatingActivityListener listener) {
        if (null != application) {
            // compareAndSet lets only the first non-null application be stored and run
            // Initializer.init; later calls keep that context but still use their own argument
            // below.
            if (SdkContext.initialized.compareAndSet(false, true)) {
                SdkContext.application = application;

                Initializer.init(application);
            }
        } else {
            application = SdkContext.application;
        }

        WsgHandler wsgHandler = null;
        // Version 2 builds a handler from the app key and version 3 also passes the auth code; any
        // other version leaves the handler null, which still replaces any earlier handler in
        // WsgUtils.
        switch (data.getVersion()) {
            case 2:
                wsgHandler = new WsgV2Handler(application, data.getAppKey());
                break;
            case 3:
                wsgHandler = new WsgV3Handler(application, data.getAppKey(), data.getAuthCode());
            default:
                break;
        }
        WsgUtils wsgUtils = WsgUtils.InstanceHolder.INSTANCE;
        wsgUtils.handler = wsgHandler;
        wsgUtils.secretNo = data.getSecretNo();

        SharedPreferences preferences = application.getSharedPreferences("attr", Context.MODE_PRIVATE);

        // A missing key reads as 0, so a first install always enters the flow. Example: stored 41
        // and current 42 runs the flow, and 42 is saved before any work starts, so a later call at
        // version 42 skips it even if this run finds nothing.
        long oldVersionCode = preferences.getLong("versionCode", 0);
        Logger2.info("last version:" + oldVersionCode + ", cur version:" + VersionUtils.getVersionCode());
        if (oldVersionCode < VersionUtils.getVersionCode()) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("versionCode", VersionUtils.getVersionCode());
            editor.apply();

            final WorkerThread workerThread = new WorkerThread("OAWorkerThread");
            workerThread.start();

            SessionInfo session = null;
            // Values from content are copied, but utdid is then replaced by the utdid argument,
            // even when that argument is null.
            if (content != null) {
                session = new SessionInfo();
                session.utdid = content.get("utdid");
                session.country = content.get("country");
                session.lang = content.get("lang");
                session.bid = content.get("bid");
            }
            if (session == null) {
                session = new SessionInfo();
            }
            session.utdid = utdid;
            // Final alias shared by the worker task and the referrer listener; both read and write
            // its url field.
            final SessionInfo activeSession = session;

            // Waits under the worker's lock until the thread has set its looper or has died,
            // rechecking both after each wake-up and ignoring interrupts, then binds a Handler so
            // posted tasks run on the worker.
            if (workerThread.handler == null) {
                Looper looper = null;
                if (workerThread.isAlive()) {
                    // wait until the worker thread has prepared its looper
                    synchronized (workerThread) {
                        while (workerThread.isAlive() && workerThread.looper == null) {
                            try {
                                workerThread.wait();
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                    looper = workerThread.looper;
                }
                workerThread.handler = new Handler(looper);
            }
            // First worker task: hint URL from the APK comment, then whitelist check, advertising
            // ID, and startup resolution.
            workerThread.handler.post(new Runnable() {
                @Override
                public void run() {
                    String hinnUrl = null;
                    final String comment = ApkCommentReader.readComment(SdkContext.getContext());
                    Logger2.info(PathUtil.concat("zip comment:", comment));
                    // Comment segments are split on backticks, and the first segment containing
                    // "hint=" has every "hint=" removed to give the hint. Example: "x`hint=abc`y"
                    // gives hint "abc"; a comment with no backtick yields no hint even if it
                    // contains "hint=".
                    if (!StringUtils.isEmpty(comment)) {
                        String hint = null;
                        String HINT_PREFIX = "hint=";
                        String SPLIT = "`";
                        if (!StringUtils.isEmpty(SPLIT) && !StringUtils.isEmpty(HINT_PREFIX)) {
                            if (comment.contains(SPLIT)) {
                                String[] comment_array = comment.split(SPLIT);
                                for (int i = 0; i < comment_array.length; i++) {
                                    final String t = comment_array[i];
                                    if (!StringUtils.isEmpty(t)) {
                                        if (t.contains(HINT_PREFIX)) {
                                            hint = t.replace(HINT_PREFIX, "");
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        Logger2.info(PathUtil.concat("hint:", hint));

                        if (!StringUtils.isEmpty(hint)) {
                            try {
                                // Decoded bytes become text in the platform default charset;
                                // invalid Base64 throws, is caught, and leaves hinnUrl null.
                                byte[] decode_hint = Base64.decode(hint, Base64.NO_WRAP);
                                if (null != decode_hint) {
                                    String URL_KEY = "url";
                                    String hint_content = new String(decode_hint);
                                    // falls back to the raw decoded text if it is not JSON
                                    hinnUrl = hint_content;

                                    try {
                                        JSONObject hint_json = new JSONObject(hint_content);
                                        // optString returns "" when "url" is absent, which then
                                        // fails the whitelist check.
                                        hinnUrl = hint_json.optString(URL_KEY);
                                        hint_json.optLong("timeout");
                                    } catch (JSONException e) {
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                        Logger2.info(PathUtil.concat("hint url:", hinnUrl));
                    }

                    // A whitelisted hint ends this task here, and the session URL it sets makes
                    // the referrer flow skip its resolve.
                    if (processingWhiteListUrl(hinnUrl, whiteList, activeSession, listener)) {
                        return;
                    }

                    // The comment is read again so the session keeps the full text even when no
                    // hint was found.
                    final String comment_full = ApkCommentReader.readComment(SdkContext.getContext());
                    activeSession.zipComment = comment_full;

                    Context context = SdkContext.getContext();
                    AdvertisingIdClient.Info adInfo;
                    // The advertising ID is cached process-wide in AdIdCache; a failed lookup is
                    // reported and stored as null, so a later run tries again. The lookup blocks,
                    // which is why it runs on the worker thread.
                    if (AdIdCache.info != null) {
                        adInfo = AdIdCache.info;
                    } else {
                        AdvertisingIdClient.Info advertisingIdInfo;
                        try {
                            advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                            Logger2.info("AdvertisingIdClient.Info: " + advertisingIdInfo.toString());
                        } catch (Throwable t) {
                            InstallTracker.Holder.INSTANCE.reporter.report("ADID_GOOGLE_PLAY_CONNECT_FAIL", "cannot connect to Google Play");
                            advertisingIdInfo = null;
                        }
                        AdIdCache.info = advertisingIdInfo;
                        adInfo = AdIdCache.info;
                    }
                    activeSession.adId = adInfo != null ? adInfo.getId() : null;

                    // Stops if the referrer flow matched a URL meanwhile, so resolution and a
                    // second callback are skipped.
                    if (null != activeSession.url) {
                        if (!activeSession.url.isEmpty()) {
                            return;
                        }
                    }
                    // The listener is told only for a non-empty resolved URL; a null or empty
                    // result sends nothing from this task.
                    SessionInfo resolved = AppStartupState.resolve(activeSession);
                    if (null != resolved) {
                        if (resolved.url != null) {
                            if (!resolved.url.isEmpty()) {
                                if (null != listener) {
                                    listener.OperatingActivityContext(resolved.url, resolved.content);
                                }
                            }
                        }
                    }
                }
            });

            // Install referrer callbacks: ok parses the referrer for a hinn URL, while error and
            // disconnect send empty strings.
            final AttrTracker.GPInstallRefererStateListener referrerListener = new AttrTracker.GPInstallRefererStateListener() {
                @Override
                public void ok(int errorCode, ReferrerDetails referrerDetails) {
                    // The raw referrer string is stored in the session whatever the parsing below
                    // finds.
                    activeSession.installReferrer = referrerDetails.getInstallReferrer();
                    String hinnUrl = null;

                    try {
                        String url = referrerDetails.getInstallReferrer();
                        String utmCampaign = null;
                        if (!TextUtils.isEmpty(url)) {
                            // Everything after the first '?' (the whole string if there is none)
                            // is split into &-pairs; pairs without exactly one '=' are skipped and
                            // the first utm_campaign key, in any case, wins. Example:
                            // "utm_source=x&utm_campaign=hinn%3Aabc" gives "hinn%3Aabc".
                            String[] queryArgs = url.substring(url.indexOf('?') + 1).split("&");
                            for (String queryKV : queryArgs) {
                                String[] kvArgs = queryKV.split("=");
                                if (kvArgs.length != 2) {
                                    continue;
                                }
                                String key = kvArgs[0];
                                String value = kvArgs[1];
                                if ("utm_campaign".equalsIgnoreCase(key)) {
                                    utmCampaign = value;
                                    break;
                                }
                            }
                        }

                        if (!StringUtils.isEmpty(utmCampaign)) {
                            // Decoding happens after splitting, so an encoded ':' still works:
                            // "hinn%3Aabc" decodes to "hinn:abc" and gives hinnUrl "abc". Only
                            // "hinn" before the first ':', in any case, is accepted.
                            utmCampaign = URLDecoder.decode(utmCampaign, "UTF-8");
                            if (!StringUtils.isEmpty(utmCampaign)) {
                                final int index = utmCampaign.indexOf(':');
                                if (index >= 0) {
                                    final String prefix = utmCampaign.substring(0, index);
                                    if ("hinn".equalsIgnoreCase(prefix)) {
                                        hinnUrl = utmCampaign.substring(index + 1);
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // A malformed encoding throws here and leaves hinnUrl null, so only
                        // resolution can follow.
                        Logger2.debug("getHinnUrl exception:", ex);
                    }
                    if (processingWhiteListUrl(hinnUrl, whiteList, activeSession, listener)) {
                        return;
                    }

                    // Repeats the lazy handler setup in case the handler is still unset when this
                    // callback runs.
                    if (workerThread.handler == null) {
                        Looper looper = null;
                        if (workerThread.isAlive()) {
                            synchronized (workerThread) {
                                while (workerThread.isAlive() && workerThread.looper == null) {
                                    try {
                                        workerThread.wait();
                                    } catch (InterruptedException e) {
                                    }
                                }
                            }
                            looper = workerThread.looper;
                        }
                        workerThread.handler = new Handler(looper);
                    }
                    // Posted to the same worker handler after the first task, so it runs once that
                    // task is done and sees any URL it set.
                    workerThread.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Resolves only when no URL is set yet; unlike the first task, it
                            // notifies for any non-null resolved URL, including an empty one.
                            if (null == activeSession.url || activeSession.url.isEmpty()) {
                                SessionInfo resolved = AppStartupState.resolve(activeSession);
                                if (null != resolved) {
                                    if (null != resolved.url) {
                                        if (null != listener) {
                                            listener.OperatingActivityContext(resolved.url, resolved.content);
                                        }
                                    }
                                }
                            }
                            // Ends the flow by quitting the worker's looper once it is available;
                            // quitSafely lets messages already due run first, then the thread can
                            // finish.
                            Looper workerLooper;
                            if (!workerThread.isAlive()) {
                                workerLooper = null;
                            } else {
                                synchronized (workerThread) {
                                    while (workerThread.isAlive() && workerThread.looper == null) {
                                        try {
                                            workerThread.wait();
                                        } catch (InterruptedException e) {
                                        }
                                    }
                                }
                                workerLooper = workerThread.looper;
                            }
                            if (workerLooper != null) {
                                workerLooper.quitSafely();
                            }
                        }
                    });
                }

                @Override
                public void error(int errorCode) {
                    if (null != listener) {
                        listener.OperatingActivityContext("", "");
                    }
                }

                @Override
                public void disconnect() {
                    if (null != listener) {
                        listener.OperatingActivityContext("", "");
                    }
                }
            };


            // Referrer setup runs on the main thread: the shared ReferrerClient is created if
            // missing and connected, and this flow's listener is then added to its listeners.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    InstallTracker tracker = InstallTracker.Holder.INSTANCE;
                    if (tracker.referrerClient == null) {
                        tracker.referrerClient = new ReferrerClient();
                    }
                    tracker.referrerClient.connect(SdkContext.getContext());
                    if (tracker.referrerClient == null) {
                        tracker.referrerClient = new ReferrerClient();
                    }
                    tracker.referrerClient.listeners.add(referrerListener);
                }
            });

            // Returns so the empty callback below is sent only when the version has not increased.
            return;
        }

        Logger2.info("ignore. not a new install or an update install");
        if (null != listener) {
            listener.OperatingActivityContext("", "");
        }
    }


}
