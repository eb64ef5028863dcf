/*
 * Holds constants for building ad requests. Int option ids sit mostly in the 100 to 154 range,
 * alongside small value groups for flags, refresh settings and fetch types. String keys name
 * request fields such as device, app, location, user statistics and refresh data. The class has no
 * state, and its values are only read through the static fields.
 */
package com.welvotro.sdk.ads.common;

public final class AdRequestOptionConstant {

    /**
     * Boolean settings are carried as ints, 1 for true and 0 for false.
     */
    public static final int VALUE_TRUE = 1;
    public static final int VALUE_FALSE = 0;

    public static final int OPTION_REQUEST_UNIQUE_ID = 100; // 请求对象ID of the ad request.
    /**
     * The option ids are not listed in numeric order (107 comes before 106, and 130 before 125),
     * and some numbers in the range have no constant. Check a new id against every existing value
     * rather than the neighbouring lines.
     */
    public static final int OPTION_PLACEMENT_ID = 101;
    public static final int OPTION_TEST_DEVICE_ID = 102;
    public static final int OPTION_KEY_VALUE_MAP = 103;
    public static final int OPTION_MANUAL_SET_PLACEMENT_ID = 104;
    public static final int OPTION_CP_ID = 107;
    public static final int OPTION_URL_ID = 106;
    public static final int OPTION_CHANNAL_ID = 108;
    public static final int OPTION_LATITUDE = 109;
    public static final int OPTION_LONGITUDE = 110;
    public static final int OPTION_KEYWORD = 111;
    public static final int OPTION_ARTICLE_ID = 112;
    public static final int OPTION_PAGENO = 113;
    public static final int OPTION_KEY_BID = 114;
    public static final int OPTION_KV_STRING = 115;
    public static final int OPTION_REQUEST_MODE = 116;
    public static final int OPTION_CITY_CODE = 117;

    public static final int OPTION_PROVINCE = 118;
    public static final int OPTION_COUNTRY = 119;
    public static final int OPTION_SVER = 120;
    public static final int OPTION_CH = 121;

    /**
     * The value 130 is still taken while this deprecated constant exists, so a new option needs a
     * different number.
     */
    @Deprecated
    public static final int OPTION_AD_LOAD_START_TIME = 130;
    public static final int OPTION_IMAGELOADER = 125;
    public static final int OPTION_FLASH_KEY_MODE = 128;
    public static final int OPTION_KEY_STARTCOUNT = 127;

    public static final int OPTION_KEY_PLACEMENT = 143;
    public static final int OPTION_KEY_MEDIAVIEW_CONFIG = 144;
    public static final int OPTION_KEY_FREQUENTY_PRE = 145;


    /**
     * Option ids 134 to 142 are declared with 137 last. The statistics options here share their
     * name suffixes with KEY_ strings further down.
     */
    public static final int OPTION_APP_LANGUAGE = 134;
    public static final int OPTION_SYNC_CACHE = 135;
    public static final int OPTION_START_COUNT_IN_LAST_15 = 138;
    public static final int OPTION_NEW_USER_IN_LAST_DAY = 139;
    public static final int OPTION_BACK_USER_IN_LAST_DAY = 140;
    public static final int OPTION_SYSTEM_AVE_TRAFFIC_IN_LAST_7 = 141;
    public static final int OPTION_APP_AVE_TRAFFIC_IN_LAST_7 = 142;
    public static final int OPTION_SCENE = 137;

    /**
     * The small numbers 1 to 3 recur across the REFRESH_ value groups below. For example,
     * REFRESH_SOURCE_HOMEPAGE and REFRESH_PROPERTY_USER are both 1, so a bare value only has
     * meaning next to the option id it belongs with.
     */
    public static final int OPTION_FETCH_TYPE = 150;
    public static final int OPTION_REFRESH_PROPERTY = 149;
    public static final int OPTION_REFRESH_SOURCE = 148;
    public static final int REFRESH_SOURCE_HOMEPAGE = 1;
    public static final int REFRESH_SOURCE_IFLOW = 2;
    public static final int REFRESH_SOURCE_UNKNOWN = 3;
    public static final int REFRESH_PROPERTY_USER = 1;
    public static final int REFRESH_PROPERTY_AUTO = 2;
    public static final int REFRESH_PROPERTY_CACHE = 3;

    public static final int OPTION_SESSION_LOAD_COUNT = 147;
    public static final int OPTION_FINISH_FROM = 146;
    public static final int OPTION_KEY_APPEND_COUNT = 151;
    public static final int OPTION_KEY_SUB_FROM = 152;

    public static final int OPTION_REFRESH_TYPE = 153;


    /**
     * REFRESH_CACHE_PERFORM_CLEAR is 1 and REFRESH_CACHE_PERFORM_KEEP is 2, and the REFRESH_TYPE_
     * constants after them reuse 1 and 2.
     */
    public static final int OPTION_REFRESH_CACHE_PERFORM = 154;
    public static final int REFRESH_CACHE_PERFORM_CLEAR = 1;
    public static final int REFRESH_CACHE_PERFORM_KEEP = 2;

    public static final int REFRESH_TYPE_PULL = 1;
    public static final int REFRESH_TYPE_LOADMORE = 2;

    /**
     * This id lies outside the 100-range option ids, and its value 1 equals VALUE_TRUE,
     * OPTION_FETCH_PRELOAD_AD and the first value of each REFRESH_ group, so it cannot be told
     * apart from them by number alone.
     */
    public static final int OPTION_ALL_KEY_VALUE_MAP = 1;

    // TYPE predefined
    public static final int OPTION_FETCH_GET_AD = 0;
    /**
     * The fetch types are 0, then 1, 2 and 4, each a distinct single bit. No constant here has the
     * value 3.
     */
    public static final int OPTION_FETCH_PRELOAD_AD = 1;
    public static final int OPTION_FETCH_LOAD_AD = 2;
    public static final int OPTION_FETCH_FLASH_AD = 4;

    /**
     * These two OPTION_ constants are Strings, not ints like the other option ids, so they cannot
     * be compared against the numeric ids.
     */
    public static final String OPTION_AD_CHOICES_PLACEMENT = "ad_choices_place";
    public static final String OPTION_IS_COMMERCIAL = "com_rate";

    /**
     * From here the KEY_ constants hold String field names, and several values differ from the
     * constant name. For example, KEY_LANG is app_language and KEY_PKG_NAME is pkg, so search by
     * the string value when tracing a field.
     */
    public static final String KEY_BRAND = "brand";
    public static final String KEY_MODEL = "model";

    public static final String KEY_OS_VERSION = "os_version";

    public static final String KEY_PKG_NAME = "pkg";
    public static final String KEY_VN = "vn";
    public static final String KEY_VC = "vc";
    public static final String KEY_SDK_VC = "sdk_vc";

    public static final String KEY_TZ = "tz";
    public static final String KEY_LANG = "app_language";
    public static final String KEY_CN = "cn";

    public static final String KEY_DEVICE_ID = "deviceid";
    public static final String KEY_ANDROID_ID = "androidId";
    public static final String KEY_AID = "aid";

    public static final String KEY_NET = "net";
    public static final String KEY_IP = "ip";
    public static final String KEY_UA = "ua";
    public static final String KEY_ISP = "isp";

    public static final String KEY_PF = "pf";

    public static final String KEY_CITY = "city";
    public static final String KEY_COUNTRY = "country";
    public static final String KEY_PROVINCE = "province";
    public static final String KEY_CHANNEL = "channel";

    public static final String KEY_IS_NEW = "is_new";
    /**
     * These short codes, sc_r, nu_r, bu_r, sys_t and app_t, share name suffixes with the OPTION_
     * ids 138 to 142.
     */
    public static final String KEY_START_COUNT_IN_LAST_15 = "sc_r";
    public static final String KEY_NEW_USER_IN_LAST_DAY = "nu_r";
    public static final String KEY_BACK_USER_IN_LAST_DAY = "bu_r";
    public static final String KEY_SYSTEM_AVE_TRAFFIC_IN_LAST_7 = "sys_t";
    public static final String KEY_APP_AVE_TRAFFIC_IN_LAST_7 = "app_t";

    /**
     * Unlike the other key strings, this value is upper case, so exact spelling matters when
     * matching it.
     */
    public static final String KEY_MEDIAVIEW_CONFIG = "MEDIAVIEW_CONFIG";

    public static final String KEY_UTDID = "utdid";
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_SVER = "sver";
    public static final String KEY_CP = "cp";
    public static final String KEY_BID = "bid";
    public static final String KEY_KEYWORD = "keyword";
    public static final String KEY_ARTICLE_ID = "articleId";
    public static final String KEY_SCENE = "scene";
    public static final String KEY_FORMAT = "format_type";
    public static final String KEY_LOG_URL = "log_url";
    public static final String KEY_FETCHAD_TYPE = "ftad_type";
    /**
     * r_mode and key_mode are different strings, so KEY_REQUEST_MODE and KEY_MODE are not
     * interchangeable.
     */
    public static final String KEY_REQUEST_MODE = "r_mode";
    public static final String KEY_MODE = "key_mode";
    public static final String KEY_GET_AD_SYNC = "ad_sync";
    public static final String KEY_GET_AD_SPLASH = "ad_splash";

    public static final String KEY_URL = "url";

    public static final String KEY_MEDIATION_URL = "mediation_url";

    // The key for insight url
    public static final String KEY_INSIGHT_URL = "insight_url";

    // The key for ad slot
    public static final String KEY_AD_SLOT = "ad_slot";

    // The key for ad ASID
    public static final String KEY_ASID = "asid";

    /**
     * startCount is camelCase, while the refresh keys after it use the rfh_ prefix.
     */
    public static final String KEY_START_COUNT = "startCount";
    public static final String KEY_REFRESH_SOURCE = "rfh_src";
    public static final String KEY_REFRESH_PROPERTY = "rfh_prt";
    public static final String KEY_REFRESH_TYPE = "rfh_type";

    public static final String KEY_FREQUENTY_PRE = "frequen_pre";
    public static final String KEY_SYNC_COUNT = "sy_co";
    public static final String KEY_SYNC_CACHE = "sync_cache";

    public static final String KEY_REFRESH_NUM = "refresh_num";
    public static final String KEY_REFRESH_CACHE_PERFORM = "rfh_chp";

    public static final String KEY_REGISTER_ALL_VIEW = "reg_all";

    public static final String KEY_REQ_NUM = "req_num";

    /**
     * The request modes are the Strings 10 and 11, the same type AdDelegate.getRequestMode
     * returns. Compare them with equals rather than ==, since a String built at runtime is not
     * guaranteed to be the same object.
     */
    public static final String REQUEST_MODE_PUB = "10";
    public static final String REQUEST_MODE_KV = "11";

    /**
     * The class holds only static constants, so an instance created through this public
     * constructor carries no state.
     */
    public AdRequestOptionConstant() {
    }
}
