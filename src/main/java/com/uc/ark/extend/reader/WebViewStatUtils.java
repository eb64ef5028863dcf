/*
 * Collects web page and reader statistics. It cuts URLs down to their origin, marks them as local
 * or not, starts stay-time records for a reader window, forwards page-load events to a
 * WebLoadTracker kept in the WebView's tag, and commits load-time, request and crash-recovery
 * events. statWebLoadTime and statWebRequest treat URLs the same way: they strip the query from
 * non-file URLs and then pass the result to getUrlType and toOrigin.
 */
package com.uc.ark.extend.reader;

import android.text.TextUtils;

import card.CardJumpParams;

import com.uc.ark.annotation.Stat;
import com.uc.ark.extend.reader.news.ReaderWindow;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.stat.biz.StayTimeStatHelper;
import com.uc.webview.export.WebView;

import config.ConfigCenter;
import config.ConfigUtil;

import fc.CommonConstants;

import ij.StatEventFactory;

import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;

import network.NetworkUtil;

import stat.StatModule;

import q30.StringUtils2;

import urlutil.UrlHelper;

import webload.WebLoadTracker;

public class WebViewStatUtils {
   
    public static String toOrigin(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                URL parsed = new URL(url);
                return parsed.getProtocol() + "://" + parsed.getHost();
            } catch (Exception e) {
                int level = CommonConstants.debugLevel;
                return url;
            }
        }
        return url;
    }

    /**
     * Returns -1 for null, 1 for a file URL or for a URL whose host equals the host of the
     * configured local_template_domain, and 0 otherwise.
     */
    public static int getUrlType(String url) {
        if (url == null) {
            return -1;
        }
        if (url.startsWith("file://")) {
            return 1;
        }
        ConfigCenter.getInstance().getClass();
        // a page on the local template domain counts like a local file
        return TextUtils.equals(UrlHelper.getHost(ConfigUtil.getString("local_template_domain", "http://file.templates.example/")), UrlHelper.getHost(url)) ? 1 : 0;
    }

    /**
     * Starts stay-time tracking for a reader window according to panel type. Types 3, 5 and 11
     * open a video or content stay record depending on isVideo; types 1, 2 and 8 record content
     * info from the window's jump params; any other type records nothing. Every entry is keyed by
     * the window's hashCode as a string.
     */
    public static void statStayTime(ReaderWindow readerWindow, byte panelType, boolean isVideo, Article from) {
        switch (panelType) {
            case 3:
            case 5:
            case 11:
                if (isVideo) {
                    HashMap recordMap = StayTimeStatHelper.typeStartTimes;
                    StayTimeStatHelper.SingletonHolder.getInstance().statVideoArticleStayTime(String.valueOf(readerWindow.hashCode()), true, from);
                    return;
                } else {
                    HashMap recordMap = StayTimeStatHelper.typeStartTimes;
                    StayTimeStatHelper.SingletonHolder.getInstance().statContentStayTime(String.valueOf(readerWindow.hashCode()), true, null);
                    return;
                }
            case 1:
            case 2:
            case 8:
                CardJumpParams jumpParam = readerWindow.getJumpParams();
                if (jumpParam != null) {
                    HashMap recordMap = StayTimeStatHelper.typeStartTimes;
                    StayTimeStatHelper.SingletonHolder.getInstance().recordContentInfo(String.valueOf(readerWindow.hashCode()), jumpParam.itemId, jumpParam.recoId, null, null, null, null, true, String.valueOf(jumpParam.contentType), null, jumpParam.contentUrl);
                    // Extras are stored when the extra info text is non-empty or when the extra
                    // data object is present.
                    if (StringUtils2.isNotEmpty(jumpParam.extraInfo) || jumpParam.extraData != null) {
                        StayTimeStatHelper.SingletonHolder.getInstance().setContentExtra(jumpParam.extraData, String.valueOf(readerWindow.hashCode()), jumpParam.extraInfo);
                    }
                    if (StringUtils2.isNotEmpty(jumpParam.tagName)) {
                        // The tag is written straight into contentRecords: the window's existing
                        // record is reused, or a new one is created on the helper, and it is then
                        // put back under the same key.
                        StayTimeStatHelper helper = StayTimeStatHelper.SingletonHolder.getInstance();
                        String key = String.valueOf(readerWindow.hashCode());
                        LinkedHashMap<String, StayTimeStatHelper.StayRecord> records = helper.contentRecords;
                        StayTimeStatHelper.StayRecord record = records.get(key);
                        if (record == null) {
                            record = helper.new StayRecord();
                        }
                        record.tagPos = jumpParam.tagType;
                        record.tagId = jumpParam.tagName;
                        records.put(key, record);
                    }
                    return;
                }
                HashMap recordMap = StayTimeStatHelper.typeStartTimes;
                // Without jump params a record is still made, with empty strings and false in
                // place of the item details.
                StayTimeStatHelper.SingletonHolder.getInstance().recordContentInfo(String.valueOf(readerWindow.hashCode()), "", "", "", "", "", "", false, "", "", "");
                return;
            default:
                return;
        }
    }

    /**
     * Event 4 attaches a WebLoadTracker to the WebView's tag if none is there, replacing any other
     * tag object, and sets startTime to 0 and the given contentId. Events 5, 6, 7, 8 and 13 reach
     * a tracker only if one is already attached, so they are dropped until event 4 has been seen.
     * Other event codes are ignored.
     */
    public static void trackWebViewEvent(WebView webView, String traceId, int event, int contentId, int page) {
        if (event == 4) {
            WebLoadTracker tag;
            final Object tag2 = webView.getTag();
            if (tag2 != null && tag2 instanceof WebLoadTracker) {
                tag = (WebLoadTracker) tag2;
            } else {
                tag = null;
            }
            if (tag == null) {
                tag = new WebLoadTracker();
                tag.startTime = 0L;
                tag.contentId = contentId;
                webView.setTag(tag);
            }
            tag.onEvent(event, page, traceId);
        } else if (event == 5 || event == 6 || event == 7 || event == 8 || event == 13) {
            final Object tag3 = webView.getTag();
            if (tag3 instanceof WebLoadTracker) {
                ((WebLoadTracker) tag3).onEvent(event, page, traceId);
            }
        }
    }

    @Stat
    public static void statIFlowCrashRecovery(CardJumpParams jumpParams) {
        if (jumpParams != null) {
            String articleId = jumpParams.itemId;
            StatModule.StatEvent statEvent = StatEventFactory.create("767b529454029c7badba9c0e8713eb52");
            statEvent.putString("item_id", articleId);
            statEvent.putString("status", "1");
            statEvent.commit();
        }
    }

    @Stat
    public static void statWebLoadTime(String allUrl, String key, String timeString, int coreType, int fromType) {
        String url;
        int net_status = 0;
        if (NetworkUtil.isConnected()) {
            net_status = 1;
        }
        url = allUrl;
        if (url != null) {
            if (!url.startsWith("file://") && url.indexOf("?") > 0) {
                url = url.substring(0, url.indexOf("?"));
            }
        } else {
            url = "";
        }
        int url_type = getUrlType(url);
        StatModule.StatEvent statEvent = StatEventFactory.create("dc59d0c0d163107d1e8d4b8329b3dd76");
        statEvent.putString("url", url);
        statEvent.putString("type", key);
        statEvent.putString("tm_vl", timeString);
        statEvent.putInt(coreType, "core");
        statEvent.putInt(net_status, "net_status");
        statEvent.putInt(url_type, "url_type");
        statEvent.putInt(fromType, "load_from");
        // The time is also stored under a field named by the key itself, for example "t3".
        statEvent.putString(key, timeString);
        statEvent.commit();
        // Only the "t3" key also sends a second event, which uses the origin from toOrigin as its
        // domain.
        if ("t3".equals(key)) {
            String domain = toOrigin(url);
            StatModule.StatEvent stat = StatEventFactory.create("537a22a3e1042a87d454e83de4340a90");
            stat.putString("url", url);
            stat.putInt(url_type, "page_type");
            stat.putString("cost_time", timeString);
            stat.putString("domain", domain);
            stat.commit();
        }
    }

    @Stat
    public static void statWebRequest(String allUrl, int innerType, int errorCode, String err_dcp, int coreType) {
        // For innerType 1, empty or file URLs are not reported; other inner types still report
        // them.
        if (innerType == 1 && (TextUtils.isEmpty(allUrl) || allUrl.startsWith("file://"))) {
            return;
        }
        int net_status = 0;
        if (NetworkUtil.isConnected()) {
            net_status = 1;
        }
        String url = allUrl;
        if (url != null) {
            if (!url.startsWith("file://") && url.indexOf("?") > 0) {
                url = url.substring(0, url.indexOf("?"));
            }
        } else {
            url = "";
        }
        int url_type = getUrlType(url);
        StatModule.StatEvent stat = StatEventFactory.create("f9bca95f3db33fd2132b88563326f996");
        stat.putString("url", url);
        stat.putInt(innerType, "from");
        stat.putInt(errorCode, "error_code");
        stat.putString("error_dcp", err_dcp);
        stat.putInt(coreType, "core");
        stat.putInt(net_status, "net_status");
        stat.putInt(url_type, "url_type");
        stat.commit();
        // The monitor event carries the host, inner type and core; code 200 counts as a success,
        // and any other code is sent as an error with that code.
        StatModule.MonitorEvent res = new StatEventFactory().new MonitorBuilder().build();
        res.addParam("host", UrlHelper.getHost(url));
        res.addParam("from", String.valueOf(innerType));
        res.addParam("core", String.valueOf(coreType));
        if (errorCode == 200) {
            res.success().send();
        } else {
            res.error(errorCode).send();
        }
        // A third event records the server code against the page's origin.
        String domain = toOrigin(url);
        StatModule.StatEvent stat1 = StatEventFactory.create("6f073abfd0363534bb3d412ac0f1b667");
        stat1.putString("url", url);
        stat1.putInt(errorCode, "server_code");
        stat1.putString("domain", domain);
        stat1.putInt(url_type, "page_type");
        stat1.commit();
    }
}
