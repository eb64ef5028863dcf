/*
 * Holds the options a host passes to the picture detail view for its recommendation area, along
 * with the code that fetches, parses and reports that area's data. ULiangData builds a GET query
 * from the page URL, title, keyword and referrer. It adds public parameters filled in by
 * sUCParamRequestCB and a flag string for installed packages. getJsonData then runs two
 * DataFetchTask requests in parallel, one per layout, and waits at most one second for them.
 * jsonToPictureInfo turns a response into PictureInfo items whose busiInfo keeps the raw fields.
 * ULiangStat collects values per c_id in a shared locked map, and commitStat sends each marked
 * group as a GET request on a new thread.
 */
package com.uc.pictureviewer.interfaces;

import android.util.Pair;
import android.webkit.ValueCallback;

import com.uc.webview.export.annotations.Api;
import com.uc.webview.export.cyclone.UCCyclone;
import com.uc.webview.export.cyclone.UCHashMap;
import com.uc.webview.export.internal.setup.ResultHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 由SDK使用方传入的图片详情推荐模块配置信息
 */
@Api
public class RecommendConfig {
    public static final boolean usingULiang = true; //是否使用U量
    public static final boolean DEBUG = false;

    /**
     * 用于获取公共参数的回调，传入的map中key为参数名，由回调方填入对应的值
     */
    public static ValueCallback<Map<String, String>> sUCParamRequestCB;

    @Api
    public enum LayoutStyle {
        /**
         * 平铺格式
         */
        FlatLayout,
        /**
         * 全屏格式
         */
        FullLayout
    }

    /**
     * 当前的图片详情模块是否支持下拉刷新
     */
    public boolean enablePullToRefresh = false;
    /**
     * 顶部推荐列表距离图片详情显示区域顶部的边距，单位：像素
     */
    public int topMargin = 12;

    /**
     * 顶部推荐列表距离图片详情显示区域底部的边距（即推荐列表的底部不能超过距离底部bottomMargin的值），单位：像素，默认值为0
     */
    public int bottomMargin = 0;

    /**
     * 顶部推荐列表距离图片详情显示区域左边的边距（即推荐列表的左边不能超过距离左边leftMargin的值），单位：像素，默认值为12
     */
    public int leftMargin = 0;

    /**
     * 顶部推荐列表距离图片详情显示区域右边的边距（即推荐列表的右边不能超过距离右边rightMargin的值），单位：像素，默认值为12
     */
    public int rightMargin = 0;

    /**
     * 布局的格式，默认使用RecommendConfig.LayoutStyle.FlatLayout
     */
    public LayoutStyle layoutStyle = LayoutStyle.FlatLayout;

    /**
     * Sets the side margins to 12 pixels, so a new instance has 12 on the left and right even
     * though the field initializers give 0.
     */
    public RecommendConfig() {
        leftMargin = 12;
        rightMargin = 12;
    }

    /**
     * 外部使用接口。
     */
    @Api
    public interface ULiangPageDataProvider {
        /**
         * 返回当前图片详情被打开链接
         */
        String getUrl();

        /**
         * 返回当前图片详情标题
         */
        String getTitle();

        /**
         * 返回当前图片详情关键字
         */
        String getKeyword();

        /**
         * 返回将图片详情被打开的页面url
         */
        String getReferrer();

        /**
         * 是否cool版
         */
        boolean isCoolFilm();

        /**
         * 图片流
         */
        boolean isInfoFlow();
    }

    /**
     * 用于【U量】部分的布局配置
     */
    @Api
    public static class ULiangConfig {
        //请求侧配置：标题栏宽高、列表栏对应参数
        public static final int titalBarHeight = 70; //标题栏高度，单位：pixel
        public static final int titalBarWidth = 360; //标题栏宽度，单位：pixel
        public static final int bodyPaddingTop = 12; //列表上边距，单位：pixel
        public static final int bodyPaddingLeft = 12; //列表左边距，单位：pixel
        public static final int bodyPaddingRight = 12; //列表右边距，单位：pixel

        public static final int bigPicWidth = 320;   //1大图固定宽度，单位：pixel
        public static final int bigPicHeight = 150;  //1大图固定高度，单位：pixel
        public static final int itemWidth = 156;     //4小图固定宽度，单位：pixel
        public static final int itemHeight = 165;    //4小图固定高度，单位：pixel
        public static final int picWidth = 156;      //4小图图像固定宽度，单位：pixel
        public static final int picHeight = 117;     //4小图图像固定高度，单位：pixel

        /**
         * Two items side by side with these margins take 2 × (156 + 6 + 6) = 336 pixels, which
         * equals the 360-pixel title bar width minus the 12-pixel left and right paddings.
         */
        public static final int itemMarginLeft = 6;  //每个item的左边距，单位：pixel
        public static final int itemMarginRight = 6; //每个item的右边距，单位：pixel
        public static final int itemMarginbottom = 18;//每个item的下边距，单位：pixel

        /**
         * Keys under which jsonToPictureInfo stores the download link, deep link and package name
         * in each item's busiInfo.
         */
        public static final String BUSI_DOWNLOAD_URL_KEY = "down_link";
        public static final String BUSI_DEEPLINK_URL_KEY = "deeplink";
        public static final String BUSI_PACKAGE_NAME_KEY = "pkg_name";
    }

    /**
     * 用于【U量】部分在与服务侧借口交互时的数据处理。
     */
    @Api
    public static class ULiangData {
        /**
         * Already carries a query string, so every later field is appended with a leading &.
         */
        public static final String SERVICE_URL = "https://recommend.example/a?utp_ver=5";
        public static final String URL_FIELD = "p_u=";
        public static final String TITLE_FIELD = "p_t=";
        public static final String KEYWORD_FIELD = "p_k=";
        public static final String REFERRER_FIELD = "p_r=";
        public static final String LIMIT_FIELD = "limit=";
        public static final String CID_FIELD = "cid=";
        public static final String WEIBO_YOUKU_GAODE_IQIYI_SINA_FIELD = "i_a=";

        /**
         * Each key here is put into the map given to sUCParamRequestCB with an empty value, and
         * every entry of that map afterwards becomes a query parameter.
         */
        public static final String[] UCPARAMS = {"cp", "fr", "ve", "la", "sv", "pr", "kt", "dn", "dd", "di"};
        /**
         * getInstalledAppsSwitchString gives one character per entry, in this order.
         */
        public static final String[] WEIBO_YOUKU_GAODE_IQIYI_SINA_PKGS =
                {"com.sina.weibo", "com.youku.phone", "com.autonavi.minimap", "com.qiyi.video", "com.sina.news"};

        // 以[coolIndex][picIndex]索引
        public static final int[][] CIDS = {{153, 155}, {154, 156}};
        /**
         * Sent as limit=: 4 items for the small-picture layout and 1 for the big-picture layout in
         * both rows, indexed with the IND_ constants below.
         */
        public static final int[][] LIMITS = {{4, 1}, {4, 1}};
        public static final int IND_COOL_FILM = 0;
        public static final int IND_NOT_COOL_FILM = 1;
        public static final int IND_4_SMALL_PIC = 0;
        public static final int IND_1_BIG_PIC = 1;

        /**
         * Example: coolIndex 1 (IND_NOT_COOL_FILM) and picIndex 0 (IND_4_SMALL_PIC) give cid=154
         * and limit=4. Null or empty text values become empty parameters through toURLEncoded.
         * Indexes outside 0..1 would throw ArrayIndexOutOfBoundsException, and the DataFetchTask
         * constructor rejects them before this point.
         */
        public static String genServiceUrl(int coolIndex, int picIndex, String url, String title, String keyword, String referrer) {
            return getPublicParameterExtendedUrl(SERVICE_URL) + "&" + URL_FIELD + toURLEncoded(url) + "&" + TITLE_FIELD
                    + toURLEncoded(title) + "&" + KEYWORD_FIELD + toURLEncoded(keyword) + "&" + REFERRER_FIELD
                    + toURLEncoded(referrer) + "&" + CID_FIELD + CIDS[coolIndex][picIndex] + "&" + LIMIT_FIELD + LIMITS[coolIndex][picIndex]
                    + "&" + WEIBO_YOUKU_GAODE_IQIYI_SINA_FIELD + getInstalledAppsSwitchString();
        }

        /**
         * Filled on the first call and then returned as is, so packages installed or removed later
         * do not change it.
         */
        private static String installedAppsSwitch = null;

        // 每个包对应一位，已安装为"1"，否则为"0"
        public static String getInstalledAppsSwitchString() {
            if (installedAppsSwitch == null) {
                installedAppsSwitch = "";
                for (String pkg : WEIBO_YOUKU_GAODE_IQIYI_SINA_PKGS) {
                    // A package counts as present when its directory under /data/data exists; with
                    // only the first and third packages present the result is "10100".
                    File f = new File("/data/data/" + pkg);
                    String tmpStr = (f.exists()) ? "1" : "0";
                    installedAppsSwitch += tmpStr;
                }
            }
            return installedAppsSwitch;
        }

        @Api
        public static class DataFetchTask implements Runnable {
            /**
             * Receives the final result code and value of this task.
             */
            ResultHolder resultHolder;
            String requestUrl;
            /**
             * When not null, a second task fetches this URL in parallel, and its result is bundled
             * with this task's result.
             */
            String alternateUrl;

            public DataFetchTask(int coolIndex, int picIndex, String url, String title, String keyword, String referrer, ResultHolder holder,
                                 boolean mayAlternate, String alternateUrl) {
                // Either index outside its two constants throws before any URL is built.
                if (coolIndex != IND_COOL_FILM && coolIndex != IND_NOT_COOL_FILM)
                    throw new IllegalArgumentException("coolIndex must in one of IND_COOL_FILM and IND_NOT_COOL_FILM");
                if (picIndex != IND_1_BIG_PIC && picIndex != IND_4_SMALL_PIC)
                    throw new IllegalArgumentException("picIndex must in one of IND_1_BIG_PIC and IND_4_SMALL_PIC");

                // A given alternateUrl is used as is, so the index and text arguments only have to
                // pass the checks above.
                this.requestUrl = alternateUrl == null ? genServiceUrl(coolIndex, picIndex, url, title, keyword, referrer) : alternateUrl;
                resultHolder = holder;
                // With mayAlternate the paired URL uses the other layout, with picIndex 0 becoming
                // 1 and 1 becoming 0, and the same page data.
                this.alternateUrl = mayAlternate ? genServiceUrl(coolIndex, picIndex == 1 ? 0 : 1, url, title, keyword, referrer) : null;
            }

            @Override
            public void run() {
                try {
                    // A fresh holder for the paired task only; it is locked before that task
                    // starts, the same lock-then-start-then-wait order getJsonData uses with its
                    // own holder.
                    ResultHolder holder = new ResultHolder();
                    synchronized (holder) {
                        JSONObject json = null;
                        Throwable exception = null;
                        try {
                            if (alternateUrl != null) {
                                // The paired task gets mayAlternate false, so it makes one request
                                // and starts no further task.
                                new Thread(new DataFetchTask(0, 1, null, null, null, null,
                                        holder, false, alternateUrl)).start();
                            }
                            String res = getRequest(requestUrl);
                            // A response that is not valid JSON lands in the catch just like a
                            // network error.
                            json = new JSONObject(res);
                        } catch (Throwable e) {
                            exception = e;
                        }
                        if (alternateUrl != null) {
                            // Waits up to 1000 ms for the paired task; getJsonData treats result
                            // code 1 as a timeout.
                            Pair res = holder.waitForResult(1000);
                            // Code 0 only when this request parsed and the paired one reported 0,
                            // otherwise 3. The value is a two-element array holding this request's
                            // JSON or exception, then the paired task's value, e.g. [json,
                            // exception] when only the paired request failed.
                            resultHolder.setResult((json != null && (Integer) res.first == 0) ? 0 : 3, new Object[]{json == null ? exception : json, res.second});
                        } else {
                            // Single-task case: the value is the JSONObject on code 0 or the
                            // caught Throwable on code 3.
                            resultHolder.setResult(json != null ? 0 : 3, json == null ? exception : json);
                        }
                    }
                } catch (Throwable e) {
                }
            }
        }

        /**
         * Blocks the caller for up to one second while both layouts are fetched. Returns the
         * four-small-picture response at index 0 and the one-big-picture response at index 1, or
         * throws the stored failure.
         */
        public static JSONObject[] getJsonData(int coolIndex, String url, String title, String keyword, String referrer) throws Throwable {
            ResultHolder holder = new ResultHolder();
            Pair res;
            synchronized (holder) {
                new Thread(new DataFetchTask(coolIndex, IND_4_SMALL_PIC, url, title, keyword, referrer, holder, true, null)).start();
                res = holder.waitForResult(1000);   //阻塞获取返回，最多阻塞1s
            }
            // On code 3 this request's own exception is thrown first; if this request succeeded,
            // the paired request's exception is thrown instead.
            if ((Integer) res.first == 3) {
                Object[] objs = (Object[]) res.second;
                if (objs[0] instanceof Throwable) {
                    throw (Throwable) objs[0];
                } else if (objs[1] instanceof Throwable) {
                    throw (Throwable) objs[1];
                } else {//不应该出现的情况
                    throw new RuntimeException("Exception in DataFetchTask but no Exception found.");
                }
            } else if ((Integer) res.first == 1) {
                // Code 1 is reported as a timeout.
                throw new RuntimeException("DataFetchTask timeout(1000ms).");
            } else if ((Integer) res.first != 0) {
                throw new RuntimeException("Unexpected result of DataFetchTask.");
            }
            // Reached only on code 0, where both array slots hold parsed JSONObjects.
            JSONObject[] jsonObjs = new JSONObject[2] ;
            jsonObjs[0] = (JSONObject) ((Object[]) res.second)[0];
            jsonObjs[1] = (JSONObject) ((Object[]) res.second)[1];
            return jsonObjs;
        }

        /*
         * 通过sUCParamRequestCB获取公共参数并追加到url后
         */
        public static String getPublicParameterExtendedUrl(String url) {
            // With no callback set, the URL comes back unchanged.
            if (sUCParamRequestCB != null) {
                HashMap<String, String> map = new HashMap<String, String>();
                for (String s : UCPARAMS) {
                    map.put(s, "");
                }
                // The callback fills values in place, and any keys it adds are appended too.
                // Entries follow HashMap order, so the parameter order is not fixed.
                sUCParamRequestCB.onReceiveValue(map);
                for (Map.Entry<String, String> item : map.entrySet()) {
                    url += "&" + (item.getKey() + "=" + toURLEncoded(item.getValue()));
                }
            }
            return url;
        }

        public static String toURLEncoded(String paramString) {
            // Null and empty input both yield an empty string, so an absent field still produces
            // its name= with no value.
            if (paramString == null || paramString.equals("")) {
                return "";
            }
            try {
                // Re-decodes the string's default-charset bytes as UTF-8 before encoding. Any
                // failure falls back to plain UTF-8 encoding, then to the default-charset encode,
                // and finally to an empty string.
                String str = new String(paramString.getBytes(), "utf-8");
                str = URLEncoder.encode(str, "utf-8");
                return str;
            } catch (Exception localException) {
            }
            try {
                return URLEncoder.encode(paramString, "utf-8");
            } catch (UnsupportedEncodingException localException1) {
            }
            try {
                return URLEncoder.encode(paramString);
            } catch (Throwable localThrowable) {
            }
            return "";
        }

        public static String getRequest(String url) throws Throwable {
            InputStream inputStream = null;
            InputStreamReader inputStreamReader = null;
            BufferedReader reader = null;
            Throwable throwable;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Connect and read each wait up to 10 seconds, longer than the one-second wait in
                // getJsonData.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setInstanceFollowRedirects(true);
                connection.setRequestMethod("GET");
                connection.connect();
                int code = connection.getResponseCode();
                // Status codes 200 through 303 are read as the body; any other code becomes a
                // RuntimeException that is rethrown below.
                if (code >= 200 && code <= 303) {
                    inputStream = connection.getInputStream();
                    inputStreamReader = new InputStreamReader(inputStream);
                    reader = new BufferedReader(inputStreamReader);
                    StringBuilder stringBuilder = new StringBuilder();
                    String line = "";
                    while ((line = reader.readLine()) != null) {
                        // Each line gets a trailing newline, so a non-empty body always ends with
                        // one.
                        stringBuilder.append(line).append('\n');
                    }
                    return stringBuilder.toString();
                } else {
                    throw new RuntimeException("Http-Code:" + code + " not correct.");
                }
            } catch (Throwable e) {
                throwable = e;
            } finally {
                // The readers are closed here whether the body was returned or an error was
                // caught.
                UCCyclone.close(reader);
                UCCyclone.close(inputStreamReader);
                UCCyclone.close(inputStream);
            }
            // Reached only after a caught failure, rethrowing it once the streams are closed.
            throw throwable;
        }

        /**
         * Throws unless status is "1000" and assets is a non-empty array. Bad individual assets
         * are skipped rather than failing the call, so the returned list can still be empty.
         */
        public static ArrayList<PictureInfo> jsonToPictureInfo(JSONObject json) throws JSONException {
            ArrayList<PictureInfo> pictureItems = new ArrayList<>();
            if(json == null) {
                throw new IllegalArgumentException("Null json");
            }
            if(!json.optString("status","").equals("1000")) {
                throw new RuntimeException("Error status:" + json.optString("status",""));
            }
            if(!json.has("assets")) {
                throw new RuntimeException("No assets data in json");
            }
            JSONArray assets = json.getJSONArray("assets");
            if(assets == null || assets.length() <= 0) {
                throw new RuntimeException("assets data is null or empty");
            }
            for(int i = 0, size = assets.length(); i < size; ++i) {
                JSONObject json_temp = assets.optJSONObject(i);
                if(json_temp == null) {
                    continue;
                }
                // A missing detail gives empty strings for the download link, name and package
                // name.
                JSONObject detail = json_temp.has("detail") ? json_temp.optJSONObject("detail") : new JSONObject();
                JSONArray imgs = json_temp.has("images") ? json_temp.optJSONArray("images") : new JSONArray();
                if(imgs == null || imgs.length() <= 0) {
                    continue;
                }
                // Only the first image is used, and an entry whose first image has no url is
                // dropped.
                JSONObject img = imgs.optJSONObject(0);
                if(img == null || !img.has("url")) {
                    continue;
                }
                final String title = json_temp.optString("title", "");
                final String sub_title = json_temp.optString("sub_title", "");
                final String url = img.optString("url", "");
                final String jump_url = json_temp.optString("url_addr", "");
                final String deeplink = json_temp.optString("android_deeplink","");;
                String down_link = "", name="", pkg_name="";
                if(detail != null) {
                    down_link = detail.optString(ULiangConfig.BUSI_DOWNLOAD_URL_KEY);
                    name = detail.optString("name");
                    pkg_name = detail.optString(ULiangConfig.BUSI_PACKAGE_NAME_KEY);
                }

                // busiInfo keeps the raw fields under their response names, so doParseStat can
                // later get the stat object back from a PictureInfo.
                JSONObject busiInfo = new JSONObject();
                busiInfo.put("sub_title", sub_title);
                busiInfo.put(ULiangConfig.BUSI_DEEPLINK_URL_KEY, deeplink);
                busiInfo.put(ULiangConfig.BUSI_DOWNLOAD_URL_KEY, down_link);
                busiInfo.put("name", name);
                busiInfo.put(ULiangConfig.BUSI_PACKAGE_NAME_KEY, pkg_name);
                busiInfo.put("url_addr", jump_url);
                busiInfo.put("url", url);
                busiInfo.put("title", title);

                JSONObject stat = json_temp.optJSONObject("stat");
                if(stat != null) {
                    busiInfo.put("stat",stat);
                }
                // The image URL is passed twice, followed by the jump URL.
                PictureInfo info = new PictureInfo(title, url, url, jump_url);
                info.setBusiInfo(busiInfo);
                pictureItems.add(info);
            }
            return pictureItems;
        }
    }

    /**
     * 用于【U量】部分的数据埋点上报
     */
    @Api
    public static class ULiangStat {
        /**
         * Pending values per c_id, each held as a string; every access in this class locks this
         * map.
         */
        private static final HashMap<Integer, HashMap<String, String>> pendingStats = new HashMap<>();

        /**
         * commitStat sends a c_id group only once some value is stored under this key.
         */
        public static final String COMMIT = "COMMIT";

        public static final String RECOMMEND_ACTION = "reco_ac_";
        public static final String RECOMMEND_DOWNLOAD = "reco_dl_";
        public static final String RECOMMEND_DRAW = "reco_dr_";

        public static final String COOL_PAGE_VIEW = "cool_pv";
        public static final String NOT_COOL_PAGE_VIEW = "not_cool_pv";

        /**
         * 增加统计项：statCount不为空时累加计数，否则直接记录statClazz
         * */
        public static void addStat(Integer c_id, String statKey, Integer statCount, String statClazz)  {
            // Creates the group for a new c_id on first use.
            synchronized (pendingStats) {
                HashMap<String, String> stats = pendingStats.get(c_id);
                if(stats == null) {
                    stats = new HashMap<>();
                    pendingStats.put(c_id, stats);
                }

                String nodeVal = stats.get(statKey);
                if(nodeVal == null) {
                    // Counting example: an existing "3" plus statCount 2 becomes "5". A stored
                    // non-numeric value makes parseInt throw NumberFormatException to the caller.
                    // A null statCount overwrites the value with statClazz.
                    nodeVal = statCount != null ? "" + statCount : statClazz;
                } else if (statCount != null) {
                    nodeVal = Integer.parseInt(nodeVal) + statCount + "";
                } else {
                    nodeVal = statClazz;
                }
                stats.put(statKey, nodeVal);
            }
        }
        /**
         * 提交统计项
         * */
        public static void commitStat() {
            // Groups are collected under the lock and sent after it is released, so the network
            // requests never hold pendingStats.
            HashMap<Integer, HashMap<String, String>> stats = new HashMap<>();
            synchronized (pendingStats) {
                if(!pendingStats.isEmpty()) {
                    for (Map.Entry<Integer, HashMap<String, String>> curStats : pendingStats.entrySet()) {
                        if (curStats.getValue() != null && curStats.getValue().containsKey(ULiangStat.COMMIT)) {
                            stats.put(curStats.getKey(), curStats.getValue());
                            // The committed group is replaced by an empty map, so later addStat
                            // calls for that c_id start fresh while the old map goes to
                            // StatCommitTask.
                            curStats.setValue(new HashMap<String, String>());
                        }
                    }
                }
            }
            if(!stats.isEmpty()) {
                // One new thread per commit, and only when at least one group was marked.
                new Thread(new StatCommitTask(stats)).start();
            }
        }

        /**
         * 转换统计项并加入本模块统计
         * */
        public static void doParseStat(PictureInfo picInfo) {
            try {
                if(picInfo == null || picInfo.getBusiInfo() == null) {
                    return;
                }
                JSONObject busiInfo = picInfo.getBusiInfo();
                if(!busiInfo.has("stat")) {
                    return;
                }
                JSONObject stat_d = busiInfo.optJSONObject("stat");
                // Every key of stat, c_id included, is recorded as a plain value through addStat;
                // a stat without c_id records nothing. Any exception while reading a key or
                // recording it is swallowed.
                if(stat_d.has("c_id")) {
                    Integer c_id = stat_d.optInt("c_id");
                    Iterator it = stat_d.keys();
                    while(it.hasNext()) {
                        try {
                            String key = (String) it.next();
                            addStat(c_id, key, null, stat_d.optString(key, ""));
                        } catch(Throwable e) {}
                    }
                }
            } catch (Throwable e) { }
        }

        public static void log(String state, String msg) {
        }

        public static final class StatCommitTask implements Runnable {
            private HashMap<Integer, HashMap<String, String>> stats;

            public StatCommitTask(HashMap<Integer, HashMap<String, String>> stats) {
                this.stats = stats;
            }

            @Override
            public final void run() {
                try {
                    String dn = "";
                    if (sUCParamRequestCB != null) {
                        // Asks the callback only for dn; without a callback dn stays empty.
                        UCHashMap<String, String> map = new UCHashMap<String, String>().set("dn", "");
                        sUCParamRequestCB.onReceiveValue(map);
                        dn = map.get("dn");
                    }
                    for (Map.Entry<Integer, HashMap<String, String>> _map : stats.entrySet()) {
                        try {
                            Integer c_id = _map.getKey();
                            HashMap<String, String> map = _map.getValue();
                            // These fixed fields overwrite stat values with the same keys; tm is
                            // the current time in whole seconds.
                            map.put("appid", "YOUR_APP_ID");
                            map.put("c_id", c_id + "");
                            map.put("ev_ct", "u4");
                            map.put("dn", dn);
                            map.put("b_id", "foxy_chan");
                            map.put("tm", (System.currentTimeMillis() / 1000) + "");

                            // Each group becomes its own GET request, and a failing group does not
                            // stop the others.
                            String postUrl = genDMPUrl(map);
                            ULiangStat.log("GET", postUrl);
                            ULiangStat.log("RESPONSE", ULiangData.getRequest(postUrl));
                        } catch (Throwable e) {
                            ULiangStat.log("RESPONSE", e.getMessage());
                        }
                    }
                } catch (Throwable e) { }
            }
        }

        public static String genDMPUrl(HashMap<String, String> map) {
            // Every entry is added as &key=value with the value URL-encoded, and map order decides
            // the parameter order.
            String postUrl = "https://stat-collect.example/api/collect?";
            for (Map.Entry<String, String> item : map.entrySet()) {
                postUrl += "&" + (item.getKey() + "=" + ULiangData.toURLEncoded(item.getValue()));
            }
            return postUrl;
        }
    }
}
