/*
 * Defines the string constants used to build event reports. The top-level keys name the category
 * and event id fields in the request body, and CATEGORY is the value EventHelper sends. EventId
 * holds the event id values. Keys holds the field names of an event's map.
 */
package com.uc.channelsdk.base.business.stat;

public interface StatDef {

    /**
     * getParams writes the category under this key.
     */
    String KEY_CATEGORY = "st_name";

    /**
     * getParams writes the event id under this key.
     */
    String KEYI_EVENT_ID = "st_tm";

    /**
     * EventHelper passes this category for every event it sends.
     */
    String CATEGORY = "ad_sdk";

    /**
     * Values passed as eventId; each event is sent under both ch_eventid and
     * StatDef.KEYI_EVENT_ID.
     */
    interface EventId {
        String HOST_START_APP = "c_st_ap";
        String HOST_RECEIVE_RESPONSE = "c_re_re";
        String HOST_START_DOWNLOAD = "c_st_dl";
        String HOST_INSTALL_FINISH = "c_il_fh";
        String ACTIVATE_START_APP = "a_st_ap";
        String ACTIVATE_RECEIVE_RESPONSE = "a_re_re";
        String ACTIVATE_START_REQUEST = "a_st_req";
        String REACTIVATE_RECEIVE_RESPONSE = "r_a_re_re";
        String REACTIVATE_START_REQUEST = "r_a_st_req";
        String REACTIVATE_REQUEST_RET = "r_a_req_rt";
        String ACTIVATE_REQUEST_RET = "a_req_rt";
        String ACTIVATE_CLICK_BACK = "a_cl_bk";
        String ACTIVATE_UCWEB_COMPATIBLE = "ucweb_cmpt";
        String ACTIVATE_SHOW_BACK = "a_sw_bk";
    }

    /**
     * StatAgentImpl fills the first eleven keys, APP_KEY through SDK_VERSION, itself; EventHelper
     * sets none of the others. A caller's entries replace these keys only when the caller uses the
     * same names.
     */
    interface Keys {
        String APP_KEY = "app_key";
        String ANDROID_ID = "and_id";
        String IMEI = "imei";
        String MAC_ADDRESS = "mac";
        String OS_VERSION = "os_ver";
        String PACKAGE_NAME = "pkg_nm";
        String PACKAGE_VERSION_NAME = "pkg_ver_nm";
        String BRAND = "bd";
        String MODEL = "ml";
        String SDK_TYPE = "sdk_type";
        String SDK_VERSION = "sdk_ver";
        String OPEN_URL = "open_url";
        String RETURN_ACTIVITY = "rt_ac";
        String OPEN_URL_HOST = "url_host";
        String CUSTOMIZED_ID = "cid";
        String DEEP_LINK = "dp_lk";
        String USE_MARKET_DOWNLOAD = "us_mk_dl";
        String WRITE_LOCAL = "wt_lc";
        String DOWNLOAD_HOST_APP_SUCCESS = "dl_ht_ap_suc";
        String ACTIVATION_TIMESTAMP = "ac_time";
        String ACTIVATION_REQUEST_ID = "ac_req_id";
        String AD_RESULT = "ad_rt";
        String ERROR_CODE = "err_cd";
        String AD_INVOKE_TYPE = "ivk_tp";
        String DOWNLOAD_MARKET_SUCCESS = "dl_mk_suc";
        String ACTIVATION_TIME_DURATION = "ac_tm_dur";
        String IN_ACTIVE_DAYS = "inActiveDays";
        String ACTION = "act";
        String MATCH_RESULT = "mh_rt";
        String MATCH_RESULT_CHANNEL = "mh_ch";
        String MATCH_RESULT_MATCH_TYPE = "mh_mt";
        String MATCH_RESULT_BID = "mh_bid";
        String MATCH_RESULT_BTYPE= "mh_bt";
        String REQUEST_TYPE = "rt_tp";
        String FINGER_PRINT = "fr_pt";
        String SOURCE_APP_NAME = "src_app_nm";
        String UCLINK_INVOKE = "uk_ivk";
        String UCLINK_ORIGIN_URI = "uclink_org_uri";
        String UCWEB_ORIGIN_LINK = "ucweb_link";
        String UCWEB_CONVERTED_UCLINK = "convert_uclink";
        String SOURCE_BID = "src_bid";
        String SOURCE_CHANNEL = "src_ch";
        String SOURCE_SCENE = "src_scene";
        String SOURCE_PACKAGE = "src_pkg";
        /**
         * 目标应用包名
         */
        String TARGET_PACKAGE_NAME = "tgt_pkg";

        /**
         * A prefix for building keys, not a complete key.
         */
        String EXT_PREFIX = "ext_";
    }
}
