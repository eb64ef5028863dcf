package com.uc.channelsdk.base.export;

/**
 * <p>SDK 代码中使用的常量信息封装类。
 */
public class Const {

    /**
     * 激活接口。
     */
    public static final String PATH_SDK_ACTIVE = "/v4/sdkActive";

    /**
     * All paths start with "/" and are appended directly to a server base such as
     * ChannelGlobalSetting.serverUrl.
     */
    public static final String PATH_SDK_PULL_ACTIVE = "/v4/sdkPullActive";

    public static final String PATH_SDK_COVER = "/v4/sdkCover";

    /**
     * 重新激活接口。
     */
    public static final String PATH_SDK_REACTIVE = "/v4/sdkReActivate";

    /**
     * 数据统计接口。
     */
    public static final String PATH_SDK_COLLECT = "/v4/sdkCollect";

    /**
     * 信息上报接口。
     */
    public static final String PATH_SDK_POST_INFO = "/v4/sdkPostInfo";

    /**
     * 归因接口。
     */
    public static final String PATH_SDK_ATTRIBUTION = "/v4/sdkAttribution";

    /**
     * 点击信息上报接口。
     */
    public static final String PATH_SDK_CLICK = "/v4/sdkClick";

    /**
     * utdid 回写接口。
     */
    public static final String PATH_SDK_UTDID_REWRITE = "/v4/sdkUtdidRewrite";

    /**
     * 设备信息中对应本机的 ip 地址。
     */
    public static final String DEVICE_INFO_HOST_IP = "hostIp";
    /**
     * Device info keys are literal field names sent to the server. Renaming a value changes what
     * the server receives.
     */
    public static final String DEVICE_INFO_HOST_IP_V6 = "hostIpV6";

    /**
     * 设备信息中对应的 UMID token。
     */
    public static final String DEVICE_INFO_UMID_TOKEN = "umid";

    /**
     * 设备信息中对应的设备 utdid。
     */
    public static final String DEVICE_INFO_UTDID = "utdid";
    /**
     * 设备信息中对应的 oaid。
     */
    public static final String DEVICE_INFO_OAID = "oaid";

    /**
     * 设备信息中对应的 utUtdid。
     */
    public static final String DEVICE_INFO_UT_UTDID = "utUtdid";

    /**
     * 设备信息中对应的 Firebase App Instance Id。
     */
    public static final String DEVICE_INFO_FIREBASE_APP_INSTANCE_ID = "app_instance_id";

    /**
     * package 信息中对应的 cid。
     */
    public static final String PACKAGE_INFO_CID = "cid";

    /**
     * package 信息中对应的 bmode。
     */
    public static final String PACKAGE_INFO_BMODE = "bmode";

    /**
     * package 信息中对应的 lang。
     */
    public static final String PACKAGE_INFO_LANG = "lang";

    /**
     * package 信息中对应的 ch。
     */
    public static final String PACKAGE_INFO_CH = "ch";

    /**
     * package 信息中对应的 flag。
     */
    public static final String PACKAGE_INFO_FLAG = "flag";

    /**
     * package 信息中对应的 bseq。
     */
    public static final String PACKAGE_INFO_BUILD_SEQ = "bseq";

    /**
     * package 信息中对应的 sn。
     */
    public static final String PACKAGE_INFO_SN = "sn";

    /**
     * package 信息中对应的 pver。
     */
    public static final String PACKAGE_INFO_PVER = "pver";

    /**
     * package 信息中对应的 sver。
     */
    public static final String PACKAGE_INFO_SVER = "sver";

    /**
     * package 信息中对应的 aid。
     */
    public static final String PACKAGE_INFO_AID = "aid";

    /**
     * package 信息中对应的 bid。
     */
    public static final String PACKAGE_INFO_BID = "bid";

    /**
     * package 信息中对应的 btype。
     */
    public static final String PACKAGE_INFO_BTYPE = "btype";
    /**
     * 会话 token 对应的键。
     */
    public static final String SESSION_TOKEN = "sessionToken";
}
