/*
 * Wraps a Params map of native ad data keyed by integer asset ids and gives typed getters over it.
 * Text and number assets are read with a default, mostly an empty string or zero. Icons, cover
 * lists, tracking URLs and flags are read without a default and cast to their type, and the
 * boolean flags read a missing entry as false. Covers and icons are instances of the nested Image,
 * which holds a URL, optional width, height, scale or aspect ratio, and a mutable load state. The
 * wrapped Params is shared rather than copied, so merge and changes made elsewhere show through
 * every getter.
 */
package com.welvotro.sdk.ads;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.welvotro.sdk.base.Params;

import java.util.List;

/**
 * NativeAdAssets是信息流广告的资产，对資產進行描述，分類等
 */
public final class NativeAdAssets {

    /**
     * 标题
     */
    public static final int ASSET_TITLE = 100;

    /**
     * 描述
     */
    public static final int ASSET_DESCRIPTION = 101;

    /**
     * 命令
     */
    public static final int ASSET_CALL_TO_ACTION = 102;

    /**
     * 评分
     */
    public static final int ASSET_RATING = 104;

    /**
     * 价格
     */
    public static final int ASSET_PRICE = 105;

    /**
     * 资产广告类型
     */
    public static final int ASSET_AD_STYLE = 106;

    /**
     * 子标题描述
     */
    public static final int ASSET_AD_SUBTITLE = 107;

    /**
     * get dspId
     */
    public static final int ASSET_DSP_ID = 109;

    /**
     * get assetId
     */
    public static final int ASSET_ID = 110;

    /**
     * get dspName
     */
    public static final int ASSET_DSP_NAME = 111;

    /**
     * 搜索id
     */
    public static final int ASSET_SEARCH_ID = 112;

    /**
     * 图片资产
     */
    public static final int ASSET_ICON = 201;

    /**
     * 封面图资产
     */
    public static final int ASSET_COVER_LIST = 301;

    /**
     * 广告类型
     */
    public static final int ASSET_NATIVE_AD_TYPE = 401;

    /**
     * 广告选择图
     */
    public static final int ASSET_AD_CHOICES_ICON = 501;

    /**
     * 广告选择图点击地址
     */
    public static final int ASSET_AD_CHOICES_CLICK_URL = 502;

    /**
     * 广告来源/标签
     */
    public static final int ASSET_AD_TAG = 503;

    /**
     * 广告类型
     */
    public static final int ASSET_AD_TYPE = 504;

    /**
     * DPLINK
     */
    public static final int ASSET_DEEPLINK = 505;

    /**
     * PKG
     */
    public static final int ASSET_PKG = 506;

    /**
     * 广告位置
     */
    public static final int ASSET_POSITION = 508;

    /**
     * 广告标识
     */
    public static final int ASSET_AD_SIGN = 509;

    /**
     * 开始时间
     **/
    public static final int ASSET_START_TIME = 510;

    /**
     * 结束时间
     **/
    public static final int ASSET_END_TIME = 511;

    /**
     * 透出顺序
     **/
    public static final int ASSET_REFRESH_NUM = 512;

    /**
     * 渠道
     */
    public static final int ASSET_CHANNEL = 513;

    /**
     * 选择度的宽
     */
    public static final int ASSET_AD_CHOICES_WIDTH = 514;

    /**
     * 选择度的高
     */
    public static final int ASSET_AD_CHOICES_HEIGHT = 515;

    /**
     * 自定义倒计时开屏广告显示时间
     */
    public static final int ASSET_AD_SHOWTIME = 516;

    /**
     * 是否跳过
     */
    public static final int ASSET_AD_SKIP = 517;

    /**
     * 是否需要等待
     */
    public static final int ASSET_NEED_WAIT = 518;

    /**
     * 开屏广告的样式
     */
    public static final int ASSET_SPLASH_ADSTYLE = 519;

    /**
     * 链接Id
     */
    public static final int ASSET_ULINKID = 520;

    /**
     * These keys are read without a default: track type is cast to Integer, the impression and
     * click entries to String or List<String>, and ASSET_IS_VIDEO to Boolean.
     */
    public static final int ASSET_TRACKTYPE = 521;

    public static final int ASSET_IMPRESS_URL = 522;

    public static final int ASSET_IMPRESS_URLS = 523;

    public static final int ASSET_CLICK_TRACE_URL = 524;

    public static final int ASSET_CLICK_TRACE_URLS = 525;

    public static final int ASSET_IS_VIDEO = 526;

    /**
     * 用来描述当前资信息流广告的全局类型 App-Install or Content ad
     */
    public static final int NATIVE_AD_TYPE_APP_INSTALL = 1;
    public static final int NATIVE_AD_TYPE_CONTENT = 2;

    /**
     * No typed getter reads this key, so callers use get(ASSET_REFRESH_INTERVAL, default).
     */
    public static final int ASSET_REFRESH_INTERVAL = 1001;

    /**
     * Kept by reference, not copied, so merge and any outside change to this Params appear in
     * every getter.
     */
    private final Params mAssets;

    public NativeAdAssets(@NonNull Params assets) {
        mAssets = assets;
    }

    /**
     * Generic access for keys without a typed getter; T comes from the default's type, so
     * get(ASSET_REFRESH_INTERVAL, 0) reads the value as an Integer.
     */
    public final <T> T get(int id, T defaultValue) {
        return mAssets.get(id, defaultValue);
    }

    /**
     * @return 广告选择的图的点击url
     */
    public final String getAdChoicesClickUrl() {
        return mAssets.get(ASSET_AD_CHOICES_CLICK_URL, "");
    }

    /**
     * @return 选择度的高
     */
    public final int getAdChoicesHeight() {
        // 0 is passed as the default here and in getAdChoicesWidth, so an absent size reads as 0.
        return mAssets.get(ASSET_AD_CHOICES_HEIGHT, 0);
    }

    /**
     * @return 广告选择图
     */
    public final Image getAdChoicesIcon() {
        // Read without a default and cast, so this is null when no choices icon was stored.
        return (Image) mAssets.get(ASSET_AD_CHOICES_ICON);
    }

    /**
     * @return 选择度的宽
     */
    public final int getAdChoicesWidth() {
        return mAssets.get(ASSET_AD_CHOICES_WIDTH, 0);
    }

    /**
     * 获取自定义倒计时开屏显示的时间
     *
     * @return 自定义倒计时开屏显示的时间
     */
    public final long getAdShowTime() {
        // Precondition: the entry must be present and be a Long, since the cast result is unboxed
        // to long.
        return (Long) mAssets.get(ASSET_AD_SHOWTIME);
    }

    /**
     * 获取广告标识
     */
    public final int getAdSign() {
        // The sign is stored as text and parsed: absent gives "0" and so 0, "12" gives 12, and
        // non-numeric text makes Integer.valueOf throw NumberFormatException.
        String adsign = mAssets.get(ASSET_AD_SIGN, "0");
        return Integer.valueOf(adsign);
    }

    /**
     * 已废弃，返回 {@link #getAdStyleInt()} 的字符串形式
     *
     * @return adStyle
     */
    @Deprecated
    public final String getAdStyle() {
        // With no style stored this returns "0", not an empty string.
        return String.valueOf(getAdStyleInt());
    }

    public final int getAdStyleInt() {
        return mAssets.get(ASSET_AD_STYLE, 0);
    }

    public final String getAdTag() {
        return mAssets.get(ASSET_AD_TAG, "");
    }

    public final String getAdType() {
        return mAssets.get(ASSET_AD_TYPE, "");
    }

    public final String getAssetId() {
        return mAssets.get(ASSET_ID, "");
    }

    /**
     * @return CTA 字段
     */
    public final String getCallToAction() {
        return mAssets.get(ASSET_CALL_TO_ACTION, "");
    }

    /**
     * @return 获取渠道
     */
    public final String getChannel() {
        return mAssets.get(ASSET_CHANNEL, "");
    }

    public final String getClicTraceUrl() {
        return (String) mAssets.get(ASSET_CLICK_TRACE_URL);
    }

    public final List<String> getClickUrls() {
        return (List<String>) mAssets.get(ASSET_CLICK_TRACE_URLS);
    }

    /**
     * @return 封面中的第一
     */
    public final Image getCover() {
        // Null when the cover list is absent or empty; otherwise the first entry, so [a, b] gives
        // a.
        List<Image> list = getCovers();
        if (null == list || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * @return 封面图资信息资产
     */
    public final List<Image> getCovers() {
        return (List<Image>) mAssets.get(ASSET_COVER_LIST);
    }

    /**
     * @return 返回封面图字符串信息
     */
    public final String getCoversString() {
        // Each cover is written with Image.toString plus ';' and the trailing ';' is kept, unlike
        // getImagesUrl; two covers give two toString texts, each followed by ';'.
        StringBuilder sb = new StringBuilder();

        List<Image> coverList = (List<Image>) mAssets.get(ASSET_COVER_LIST);
        if (null != coverList) {
            for (int i = 0; i < coverList.size(); i++) {
                sb.append(coverList.get(i) + ";");
            }
        }
        return sb.toString();
    }

    /**
     * @return deeplink
     */
    public final String getDeepLink() {
        return mAssets.get(ASSET_DEEPLINK, "");
    }

    /**
     * @return 描述资信息资产
     */
    public final String getDescription() {
        return mAssets.get(ASSET_DESCRIPTION, "");
    }

    public final String getDspId() {
        return mAssets.get(ASSET_DSP_ID, "");
    }

    public final String getDspName() {
        return mAssets.get(ASSET_DSP_NAME, "");
    }

    /**
     * @return 标志信息资信息资产
     */
    public final Image getIcon() {
        return (Image) mAssets.get(ASSET_ICON);
    }


    /**
     * @return 将封面图转成图片地址字符串
     */
    public final String getImagesUrl() {
        StringBuilder sb = new StringBuilder();
        List<Image> coverList = (List<Image>) mAssets.get(ASSET_COVER_LIST);
        if (null != coverList) {
            for (Image cover : coverList) {
                sb.append(cover.getUrl());
                sb.append(";");
            }
            // Drops the last ';' so covers with URLs a and b give "a;b"; the length check stops an
            // empty list from deleting at index -1.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }
    public final String getImpressUrl() {
        return (String) mAssets.get(ASSET_IMPRESS_URL);
    }

    public final List<String> getImpressUrls() {
        return (List<String>) mAssets.get(ASSET_IMPRESS_URLS);
    }

    /**
     * @return 包名
     */
    public final String getPkg() {
        return mAssets.get(ASSET_PKG, "");
    }

    public final int getPosition() {
        // The default here is 4, not 0, so an absent position reads as 4.
        return mAssets.get(ASSET_POSITION, 4);
    }

    /**
     * @return 价格
     */
    public final String getPrice() {
        return mAssets.get(ASSET_PRICE, "");
    }

    /**
     * @return 评分
     */
    public final Double getRating() {
        // Returns a boxed Double with 0.0 as the default.
        return mAssets.get(ASSET_RATING, 0.0);
    }

    /**
     * @return 透出顺序
     */
    public final String getRefreshNum() {
        return mAssets.get(ASSET_REFRESH_NUM, "");
    }

    public final String getSearchId() {
        return mAssets.get(ASSET_SEARCH_ID, "");
    }

    public final String getSplashAdStyle() {
        return (String) mAssets.get(ASSET_SPLASH_ADSTYLE);
    }

    /**
     * @return 子标题
     */
    public final String getSubTitle() {
        return mAssets.get(ASSET_AD_SUBTITLE, "");
    }

    public final int getTrackType() {
        // Precondition: the entry must be a stored Integer, since the cast result is unboxed to
        // int.
        return (Integer) mAssets.get(ASSET_TRACKTYPE);
    }

    /**
     * @return 标题
     */
    public final String getTitle() {
        return mAssets.get(ASSET_TITLE, "");
    }

    public final String getUlinkId(){
        return  (String)mAssets.get(ASSET_ULINKID);
    }
    public final boolean isAppInstallAd() {
        // False when the type entry is absent; only 1 matches here and only 2 in isContentAd, so
        // the two never both return true.
        Integer mAdTypeInteger = (Integer) mAssets.get(ASSET_NATIVE_AD_TYPE);
        return mAdTypeInteger != null && mAdTypeInteger == NATIVE_AD_TYPE_APP_INSTALL;
    }

    public final boolean isContentAd() {
        Integer mAdTypeInteger = (Integer) mAssets.get(ASSET_NATIVE_AD_TYPE);
        return mAdTypeInteger != null && mAdTypeInteger == NATIVE_AD_TYPE_CONTENT;
    }

    /**
     * {@link #ASSET_PKG}
     *
     * @return 是否是dplink
     */
    public final boolean isDeepLink() {
        // True exactly when the package-name asset is non-null and non-empty; getDeepLink is not
        // consulted.
        return !TextUtils.isEmpty(getPkg());
    }

    /**
     * @return 是否使用的JStag
     */
    public final boolean isJsTag() {
        // Compares the ad-type string with "1", so the empty default gives false.
        return "1".equals(getAdType());
    }

    //是否跳过
    public final boolean isSkip(){
        // A missing flag reads as false, and the null check keeps unboxing from throwing; isVideo
        // and needWait follow the same pattern.
        Boolean adSkip = (Boolean) mAssets.get(ASSET_AD_SKIP);
        return adSkip != null && adSkip.booleanValue();
    }
    public final boolean isVideo() {
        Boolean video = (Boolean) mAssets.get(ASSET_IS_VIDEO);
        return video != null && video.booleanValue();
    }

    public final void merge(Params other) {
        // Merges into the wrapped Params itself, so the added values reach every getter and anyone
        // else holding that Params.
        mAssets.merge(other);
    }
    public final boolean needWait() {
        Boolean need = (Boolean) mAssets.get(ASSET_NEED_WAIT);
        return need != null && need.booleanValue();
    }

    /**
     * 实现toString方便Debug
     */
    @Override
    public final String toString() {
        // Only four text assets are printed.
        return "NativeAdAssets:"
                + "getAdType:" + getAdType()
                + " getDeepLink:" + getDeepLink()
                + " getTitle:" + getTitle()
                + " getDescription:" + getDescription();
    }

    /**
     * Image的参数描述
     */
    public static class Image {

        // 默认
        public static final int STATE_DEFAULT = 0;

        // 加载成功
        public static final int STATE_SUCESS = 1;

        // 加载失败
        public static final int STATE_FAIL = 2;

        // 重复
        public static final int STATE_REPIT = 3;
        private final float  mAspectRatio;
        private final int    mHeight;
        private final double mScale;
        private final String mUrl;
        private final int    mWidth;

        /**
         * Public and mutable, unlike the other fields; every constructor starts it at
         * STATE_DEFAULT.
         */
        public int loadState;

        /**
         * URL only: size, scale and aspect ratio are all zero.
         */
        public Image(String imageUrl) {
            loadState = STATE_DEFAULT;
            mUrl = imageUrl;
            mWidth = 0;
            mHeight = 0;
            mScale = 0;
            mAspectRatio = 0.0f;
        }

        /**
         * Scale is given; size and aspect ratio stay zero.
         */
        public Image(String imageUrl, double scale) {
            loadState = STATE_DEFAULT;
            mUrl = imageUrl;
            mWidth = 0;
            mHeight = 0;
            mScale = scale;
            mAspectRatio = 0.0f;
        }

        /**
         * Aspect ratio is given directly; size and scale stay zero.
         */
        public Image(String imageUrl, float aspectRatio) {
            loadState = STATE_DEFAULT;
            mUrl = imageUrl;
            mWidth = 0;
            mHeight = 0;
            mScale = 0;
            mAspectRatio = aspectRatio;
        }

        public Image(String imageUrl, int width, int height) {
            loadState = STATE_DEFAULT;
            mUrl = imageUrl;
            mWidth = width;
            mHeight = height;
            mScale = 0;
            // Aspect ratio is width over height in float, so 1280 by 720 gives about 1.7778;
            // height 0 gives Infinity, or NaN when width is also 0, and throws no exception.
            mAspectRatio = width * 1 / (float) height;
        }

        public float getAspectRatio() {
            return mAspectRatio;
        }

        public int getHeight() {
            return mHeight;
        }

        public double getScale() {
            return mScale;
        }

        public String getUrl() {
            return mUrl;
        }

        public int getWidth() {
            return mWidth;
        }

        @Override
        public String toString() {
            return "url: " + mUrl + " width:" + mWidth + " height:" + mHeight + " scale:" + mScale +
                    " aspectRatio" + mAspectRatio;
        }
    }
}
