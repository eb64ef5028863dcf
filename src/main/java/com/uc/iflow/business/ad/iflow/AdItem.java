/*
 * Wraps an ad SDK NativeAd with its feed placement data: id, slot, channel, position, refresh
 * index, style and web-page flag. The item counts as valid exactly while it holds a native ad:
 * destroy and detach release and clear it, and restore looks it up again by id. Style picks the
 * card type, and the advertiser checks compare the native ad's own advertiser string. buildAdInfo
 * packs the placement fields into an ArkAdStat.AdInfo for stat reporting.
 */
package com.uc.iflow.business.ad.iflow;

import com.welvotro.sdk.ads.NativeAd;
import com.uc.ark.sdk.components.card.adwords.ArkAdStat;
import com.uc.ark.sdk.components.card.model.IFlowItem;

import java.io.Serializable;

public class AdItem extends IFlowItem implements Serializable {
    private static final String ADMOB = "admob";
    static final int AD_STYLE_DELETE = 2;
    static final int AD_STYLE_NEW = 3;
    static final int AD_STYLE_SMALL = 5;
    static final int AD_STYLE_THREE_PICTURE = 4;
    static final int AD_STYLE_VIDEO_CONTENT = 8;
    private static final String FACEBOOK = "facebook";
    private static final String INTOWOW = "intowow";
    private static final String TAG = "Adwords.AdItem";
    private static final String UNION = "union";
    private int mAdRefreshIndex;
    private String mAdvertiser;
    private boolean mAuto;
    private long mChannelId;
    private String mId;
    private boolean mImpression;
    private boolean mIsSDKShowed;
    private boolean mIsWebPageNativeAd;
    /**
     * Null marks the item invalid; destroy and detach clear it, while setNativeAd and a successful
     * restore fill it.
     */
    private NativeAd mNativeAd;
    private int mPosition;
    private final int SHOW_AD_FLAG = 0;
    private String mSlotId;
    /**
     * Stays at -1 until setStyle is called, and -1 falls through to card type 49.
     */
    private int mStyle = -1;

    static final int AD_STYLE_CTA = 1;

    /**
     * Returns the stored advertiser field, not the native ad's advertiser() that the is*Type
     * checks read.
     */
    public String advertiser() {
        return this.mAdvertiser;
    }

    @Override
    public Object convert2JsonObj() {
        return null;
    }

    /**
     * Unregisters and then destroys the native ad before dropping the reference, so calling it
     * again does nothing.
     */
    public void destroy() {
        if (this.mNativeAd != null) {
            this.mNativeAd.unregister();
            this.mNativeAd.destroy();
            this.mNativeAd = null;
            getAdRefreshIndex();
            getId();
        }
    }

    /**
     * Like destroy but detaches the native ad instead; since the id is kept, restore can later
     * look it up again.
     */
    public void detach() {
        if (this.mNativeAd != null) {
            this.mNativeAd.unregister();
            this.mNativeAd.detach();
            this.mNativeAd = null;
            getAdRefreshIndex();
            getId();
        }
    }

    public int getAdRefreshIndex() {
        return this.mAdRefreshIndex;
    }

    /**
     * Maps style 3 to 50, 1 to 49, 5 to 51, 8 to 52 and 4 to 53; any other style, such as 2 or the
     * unset -1, gives 49.
     */
    public int getCardType() {
        int style = getStyle();
        if (style == 3) {
            return 50;
        }
        if (style == 1) {
            return 49;
        }
        if (style == 5) {
            return 51;
        }
        if (style == 8) {
            return 52;
        }
        return style == 4 ? 53 : 49;
    }

    public long getChannelId() {
        return this.mChannelId;
    }

    public String getId() {
        return this.mId;
    }

    public NativeAd getNativeAd() {
        return this.mNativeAd;
    }

    public int getPosition() {
        return this.mPosition;
    }

    public String getSlotId() {
        return this.mSlotId;
    }

    public int getStyle() {
        return this.mStyle;
    }

    public boolean isAdMobType() {
        // Each type check returns false when there is no native ad, and otherwise compares its
        // advertiser with a fixed literal.
        return getNativeAd() != null && "admob".equals(getNativeAd().advertiser());
    }

    public boolean isAuto() {
        return this.mAuto;
    }

    public boolean isDeepLink() {
        // False when either the ad or its assets are missing.
        NativeAd nativeAd = getNativeAd();
        if (nativeAd == null || nativeAd.getNativeAdAssets() == null) {
            return false;
        }
        return nativeAd.getNativeAdAssets().isDeepLink();
    }

    public boolean isFacebookType() {
        return getNativeAd() != null && "facebook".equals(getNativeAd().advertiser());
    }

    public boolean isImpression() {
        return this.mImpression;
    }

    public boolean isIntoWowType() {
        return getNativeAd() != null && "intowow".equals(getNativeAd().advertiser());
    }

    public boolean isSDKShowed() {
        return this.mIsSDKShowed;
    }

    public boolean isShowAdFlag() {
        // True only when the asset ad sign equals 0, the value SHOW_AD_FLAG holds.
        return getNativeAd() != null && getNativeAd().getNativeAdAssets() != null && getNativeAd().getNativeAdAssets().getAdSign() == 0;
    }

    public boolean isUnionType() {
        return getNativeAd() != null && "union".equals(getNativeAd().advertiser());
    }

    public boolean isValidAd() {
        return this.mNativeAd != null;
    }

    public boolean isWebPageNativeAd() {
        return this.mIsWebPageNativeAd;
    }

    public boolean restore() {
        // Skips the lookup when an ad is already held or there is no id to look up.
        if (isValidAd() || getId() == null) {
            return false;
        }
        NativeAd query = NativeAd.query(getId());
        if (query != null) {
            setNativeAd(query);
            getAdRefreshIndex();
            getId();
            return true;
        }
        // A failed lookup is reported through statRestoreFail with this item's ad info, and the
        // item stays invalid.
        getAdRefreshIndex();
        getId();
        ArkAdStat.statRestoreFail(buildAdInfo(this));
        return false;
    }

    public void setAdRefreshIndex(int adRefreshIndex) {
        this.mAdRefreshIndex = adRefreshIndex;
    }

    public void setAdvertiser(String advertiser) {
        this.mAdvertiser = advertiser;
    }

    public void setAuto(boolean auto) {
        this.mAuto = auto;
    }

    public void setChannelId(long channelId) {
        this.mChannelId = channelId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setImpression(boolean impression) {
        this.mImpression = impression;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.mNativeAd = nativeAd;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public void setSDKShowed(boolean sdkShowed) {
        this.mIsSDKShowed = sdkShowed;
    }

    public void setSlotId(String slotId) {
        this.mSlotId = slotId;
    }

    public void setStyle(int style) {
        this.mStyle = style;
    }

    public void setWebPageNativeAd(boolean webPageNativeAd) {
        this.mIsWebPageNativeAd = webPageNativeAd;
    }

    public static ArkAdStat.AdInfo buildAdInfo(AdItem adItem) {
        ArkAdStat.AdInfo adInfo = new ArkAdStat.AdInfo();
        // Source is "web_native" for web-page native ads and "iflow" otherwise; the channel id
        // becomes a string, so 12 becomes "12".
        adInfo.source = adItem.isWebPageNativeAd() ? "web_native" : "iflow";
        adInfo.slotId = adItem.getSlotId();
        adInfo.channelId = String.valueOf(adItem.getChannelId());
        adInfo.id = adItem.getId();
        adInfo.advertiser = adItem.advertiser();
        adInfo.style = adItem.getStyle();
        adInfo.position = adItem.getPosition();
        adInfo.refreshIndex = adItem.getAdRefreshIndex();
        return adInfo;
    }
}
