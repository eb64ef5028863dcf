/*
 * Defines string keys for dynamically delivered configuration as public static final constants,
 * alongside two values that are not keys: a default interval and a default URL. The class has no
 * state or methods. Each constant is a compile-time constant, so the compiler copies its value
 * into every class that reads it, and a changed value reaches such a class only when that class is
 * recompiled. The Java name and the key string do not always match: the INFOFLOW_ prefix is often
 * absent from the key, and a name ending in SWITCH or RULES may map to a key ending in _config.
 */
package com.uc.ark.sdk.config;

/**
 * 动态配置Key定义
 * 注意Key最好以“_config”,"_switch","_url"为后缀
 */
public class DynamicConfigKeyDef {
    /**
     * The key is this constant's name in lower case and carries none of the recommended suffixes.
     */
    public static final String DEFAULT_SEED_NAME = "default_seed_name";
    /**
     * config hosts
     */
    public static final String CONFIG_SERVER_MASTER = "config_server_master_url";
    public static final String CONFIG_SERVER_TEST = "config_server_test_url";
    /**
     * The two keys here, together with LOGIN_CARD_CHANNEL, LOGIN_CARD_IFLOW and LOGIN_CARD_POS
     * further down, share the login_card_ prefix, and none of the five ends in a recommended
     * suffix.
     */
    public static final String LOGIN_CARD_COUNT = "login_card_count";
    public static final String LOGIN_CARD_DAY_EXPIRED = "login_card_day_expired";

    /**
     * The name ends in RULES, but the key ends in _config, and the key string is what the constant
     * holds.
     */
    public static final String SECURE_PIC_KEY_RULES = "secure_pic_key_config";
    /**
     * navimaps host
     */
    public static final String NAVIMAPS_URL = "navimaps_url";

    public static final String NO_LANGUAGE_URL = "no_language_url";

    /**
     * 系统内部的配置
     */
    public static final String INFOFLOW_REFRESH_NEW_CHANNEL_IDS = "infoflow_refresh_new_channel_ids";
    /**
     * The key is just image_params, with no prefix and no recommended suffix.
     */
    public static final String INFOFLOW_IMAGE_PARAMS = "image_params";
    /**
     * The name lacks SWITCH, yet the key ends in _switch.
     */
    public static final String INFOFLOW_PRELOAD_ARTICLES = "preload_articles_switch";
    public static final String INFOFLOW_UGC_MEDIA_IMAGE_SELECT_MAX_NUM = "ugc_media_image_select_max_num";
    public static final String INFOFLOW_CHANNEL_REQ_MAX_COUNT = "channel_req_max_count";
    public static final String INFOFLOW_MAX_WEB_COUNT = "max_web_count";
    public static final String INFOFLOW_QUICK_EXIST_WEB_COUNT = "quick_exist_web_count";
    /**
     * The LOGSERVER part of the name is absent from the key, which starts with monitor_. The keys
     * of the other two INFOFLOW_LOGSERVER_MONITOR_ constants start the same way.
     */
    public static final String INFOFLOW_LOGSERVER_MONITOR_TIME_FACTOR = "monitor_time_factor";
    public static final String INFOFLOW_ZSTD_CONFIG = "zstd_config";
    /**
     * The name says REPLACE_PREFIX, while the key is local_template_domain.
     */
    public static final String INFOFLOW_LOCAL_TEMPLATE_REPLACE_PREFIX = "local_template_domain";
    public static final String INFOFLOW_PUSH_NOTIFICATION_SWITCH = "push_notification_switch";
    public static final String INFOFLOW_LBS_SEC_VISIBLE_SWITCH = "lbs_sec_visible_switch";
    public static final String INFOFLOW_ME_SUBSCRIPTION_VISIBLE = "me_subscription_visible_switch";
    public static final String INFOFLOW_SUBSCRIPTION_CARD_SWITCH = "subscription_card_switch";
    public static final String INFOFLOW_QUICKREAD_SWITCH = "iflow_quickread_switch";
    public static final String INFOFLOW_DEBUG_NET_LIST = "debug_net_list";
    public static final String INFOFLOW_DEBUG_NET_AUTO = "debug_net_auto";
    public static final String INFOFLOW_DEBUG_DOWNLOAD_LIST = "debug_download_list";
    public static final String INFOFLOW_FORSE_UPGRADE_REQUEST = "force_upgrade_request_switch";
    /**
     * These three keys share the video_insert_recommend_ prefix. The constant names use RECOMMENT
     * where the keys use recommend, so a search by name and a search by key give different
     * results.
     */
    public static final String INFOFLOW_VIDEO_INSERT_RECOMMENT_SWITCH = "video_insert_recommend_switch";
    public static final String INFOFLOW_VIDEO_INSERT_RECOMMENT_DURATION_MIN = "video_insert_recommend_duration_min";
    public static final String INFOFLOW_VIDEO_INSERT_RECOMMENT_PLAY_POS = "video_insert_recommend_play_pos";
    public static final String INFOFLOW_SHORTCONTENT_TEXT_MAXLINE = "shortcontent_text_maxline";
    public static final String INFOFLOW_TIMELINE_SWTICH = "timeline_switch";
    public static final String INFOFLOW_LOCATION_TIP_DIALOG_COUNT = "location_tip_dialog_count";
    public static final String INFOFLOW_HOMEPAGE_UPDATE_TIPS_SWITCH = "homepage_update_tips_switch";
    public static final String INFOFLOW_HOMEPAGE_UPDATE_TIPS_DURATION = "homepage_update_tips_duration";
    public static final String INFOFLOW_LOGSERVER_MONITOR_URL_WHITE_LIST = "monitor_url_white_list";
    /**
     * Every INFOFLOW_AD_ key in this run starts with iflow_ad_. In the last two, the key
     * compresses the name, to hidevinitearly and pic.
     */
    public static final String INFOFLOW_AD_MASTER_SWITCH = "iflow_ad_master_switch";
    public static final String INFOFLOW_AD_CONFIG = "iflow_ad_config";
    /**
     * Here _video follows _config, so this key does not end in a recommended suffix.
     */
    public static final String INFOFLOW_AD_CONFIG_VIDEO = "iflow_ad_config_video";
    public static final String INFOFLOW_AD_SLOTID = "iflow_ad_slotid";
    public static final String INFOFLOW_AD_HIGH_DEV_INIT_EARLY_SWITCH = "iflow_ad_hidevinitearly_switch";
    public static final String INFOFLOW_AD_GALLERY_SWITCH = "iflow_ad_pic_switch";
    /**
     * This is a separate key from INFOFLOW_AD_GALLERY_SWITCH, and its short key, pic_ad_dis, has
     * no recommended suffix.
     */
    public static final String GALLERY_AD_DISABLE = "pic_ad_dis";
    public static final String INFOFLOW_WEB_PAGE_FOLLOW_TIPS_INTERVAL = "web_page_follow_tips_interval";
    /**
     * A duration value, not a key. 7 * 24 is the int 168, and multiplying by 3600L promotes it to
     * long, giving 604800, which is seven days when counted in seconds.
     */
    public static final long INFOFLOW_WEB_PAGE_FOLLOW_TIPS_INTERVAL_DEFAULT = 7 * 24 * 3600L;

    /**
     * Unlike the tips interval above, this key has no _DEFAULT counterpart in this class.
     */
    public static final String INFOFLOW_WEB_PAGE_FOLLOW_DIALOG_INTERVAL = "web_page_follow_dialog_interval";
    public static final String INFOFLOW_NOREFRESH_STYLE_TYPES = "infoflow_norefresh_style_types";
    /**
     * The key names webview, a word that appears nowhere in the constant name.
     */
    public static final String INFOFLOW_PROXY_SWITCH = "webview_proxy_switch";
    public static final String INFOFLOW_GP_RATING = "iflow_gprate_config";
    /**
     * The name ends in CONFIGLIST, but the key is bizcustom_config.
     */
    public static final String INFOFLOW_BIZCUSTOM_CONFIGLIST = "bizcustom_config";
    public static final String INFOFLOW_SOCCER_SCORE_URL = "soccer_score_server_url";
    public static final String INFOFLOW_CRICKET_SCORE_URL = "cricket_score_server_url";
    public static final String INFOFLOW_CRICKET_SUBSCRIBE_CONFIG = "cricket_subscribe_config";
    public static final String INFOFLOW_CRICKET_SUBSCRIBE_GUIDE_CONFIG = "cricket_subs_guide_config";
    public static final String INFOFLOW_SEARCH_URL = "search_url";
    public static final String INFOFLOW_SEARCH_NATIVE_DOC = "search_native_doc";
    public static final String INFOFLOW_NATIVE_DOCUMENT_SERVER = "native_document_server_url";
    public static final String INFOFLOW_NATIVE_DOC_HOST = "native_doc_host";
    public static final String INFOFLOW_VOTE_URL = "vote_server_url";
    public static final String INFOFLOW_WEBVIEW_CORE_UPDATE_URL = "core_update_url";
    /**
     * The name says ENABLE, but the key ends in _switch. The server URL key below shares the
     * httpdns_ prefix.
     */
    public static final String INFOFLOW_HTTPDNS_ENABLE = "httpdns_switch";
    public static final String INFOFLOW_HTTPDNS_SERVER = "httpdns_server_url";
    public static final String INFOFLOW_LOG_URL = "log_server_url";
    public static final String INFOFLOW_MASTER_URL = "master_server_url";
    public static final String INFOFLOW_INTERACT_URL = "interact_server_url";
    /**
     * This key and the image upload key below keep the infoflow_ prefix in the string itself.
     */
    public static final String INFOFLOW_COMMENT_URL = "infoflow_comment_url";
    public static final String INFOFLOW_IMAGE_UPLOAD_URL = "infoflow_image_upload_url";
    public static final String INFOFLOW_SEARCH_RECOMMEND = "search_recommend";
    public static final String INFOFLOW_SEARCH_PRE_INPUT_URL = "search_pre_input_url";
    public static final String INFOFLOW_VIDEO_IMMERSED_URL = "video_immersed_url";
    public static final String INFOFLOW_VIDEO_IMMERSED_PUSH_URL = "video_immersed_push_url";
    public static final String INFOFLOW_PLAY_IN_RECO_CHANNEL_SWITCH = "video_play_in_reco_channel_switch";
    public static final String INFOFLOW_VIDEO_CHANNEL_RED_SPOT_SWITCH = "video_channel_red_spot_switch";
    public static final String INFOFLOW_VMATE_DIVERSION_SWITCH = "iflow_ucshow_vmate_diversion_switch";
    public static final String INFOFLOW_COMMENT_PICTURE_MAX_SIZE = "comment_picture_max_size";
    public static final String INFOFLOW_COMMENT_MEDIA_SELECT_MAX_NUM = "comment_media_select_max_num";
    public static final String INFOFLOW_CRASH_RECOVERY_TIME_PERIOD = "crash_recovery_time_period";
    public static final String INFOFLOW_ARTICLE_UPDATE_TIME = "infoflow_article_update_time";
    public static final String INFOFLOW_NET_DIAGNOSTIC_INTERVAL = "net_diagnostic_interval";
    /**
     * Named as a switch but keyed with _config, like the red point key below it.
     */
    public static final String INFOFLOW_WEBEMPHASIZE_TOAST_SWITCH = "webemphasize_toast_config";
    public static final String INFOFLOW_WEBEMPHASIZE_RED_POINT_SWITCH = "webemphasize_point_config";
    public static final String INFOFLOW_LOGSERVER_MONITOR_UPLOAD_CNT = "monitor_upload_cnt";
    public static final String INFOFLOW_WHITESCREEN_DEBUG_SWITCH = "ws_debug_switch";
    public static final String INFOFLOW_LOGIN_GUIDE_CONFIG = "login_guide_config";
    public static final String INFOFLOW_FB_LOGIN_AUTH_PERMISSIONS = "fb_login_permissions_config";
    public static final String WEMEDIA_LOGIN_ENTRANCE_SWITCH = "wemedia_login_entrance_switch";

    /**
     * The key shortens the name to web_api_share_config, leaving out item.
     */
    public static final String WEB_API_SHARE_ITEM_CONFIG = "web_api_share_config";
    /**
     * useraction crashlog switch
     */
    public static final String INFOFLOW_USERACTION_CRASHLOG_SWITCH = "useraction_crashlog_switch";
    /**
     * related browser card
     */
    public static final String INFOFLOW_RELATED_BROWSER_CARD = "related_browser_card_config";
    /**
     * Extends the stem related_browser_card_ of the key above, but ends in _param instead of
     * _config.
     */
    public static final String INFOFLOW_RELATED_BROWSER_CARD_PARAM = "related_browser_card_param";
    /**
     * gzip2 switch
     */
    public static final String INFOFLOW_GZIP2_SWITCH = "gzip2_switch";
    /**
     * punster review max line
     */
    public static final String PUNSTER_MAX_LINE = "punster_max_line";
    /**
     * infoflow tab entrance config
     */
    public static final String INFOFLOW_TAB_ENTRANCE_CONFIG = "tab_entrance_config";

    /**
     * usercenter collection userdata time interval
     */
    public static final String INFOFLOW_USERCENTER_COLLECTION_USERDATA_TIME_INTERVAL = "usercenter_collect_userdata_time_interval";

    public static final String INFOFLOW_UPGRADE_WIN_FIRST_SHOW_INTERVAL = "upgrade_win_first_show_interval";
    public static final String DENY_FOREVER_DIALOG_SHOW_MAX_COUNT = "deny_forever_dialog_show_max_count";
    public static final String INFOFLOW_HOMEPAGE_REFRESH_CONFIG = "infoflow_homepage_refresh_config";

    /**
     * UGC 按语言显示话题的配置
     * UGC_MEDIA_SELECT_PIC_MIN_SIZE 媒体选取图片最小尺寸
     */
    public static final String UGC_SHOW_TOPIC_FOR_LANGUAGE = "ugc_show_topic_for_language";
    /**
     * Both keys in this block start with ugc_. This one ends in _min_size rather than a
     * recommended suffix.
     */
    public static final String UGC_MEDIA_SELECT_PIC_MIN_SIZE = "ugc_media_select_pic_min_size";

    /**
     * 分享时是否附带图片、视频的开关
     */
    public static final String ENABLE_SHARE_WITH_IMAGE = "share_with_image_switch";
    public static final String ENABLE_SHARE_WITH_VIDEO = "share_with_video_switch";
    /**
     * UGC账号接口url
     */
    public static final String INFOFLOW_UGC_ACCOUNT_URL = "ugc_account_url";

    /**
     * The key is video_yt_showinfo_config, which joins SHOW_INFO into one word.
     */
    public static final String VIDEO_YT_SHOW_INFO = "video_yt_showinfo_config";

    /**
     * 服务器下发的拼接参数
     */
    public static final String INFOFLOW_UC_PARAM_STR = "uc_param_str";
    /**
     * 竖屏视频推送场景
     */
    public static final String INFOFLOW_VERTIAL_VIDEO_PUSH_SCENE = "push_vertical_video_scene";
    /**
     * OFFLINE配置CATEGORY
     */
    public static final String OFFLINE_CONFIG = "offline_config";

    /*
    iflow quickread config
     */
    public static final String INFOFLOW_QUICKREAD_CONFIG = "iflow_quickread_config";

    public static final String INFOFLOW_BACKUP_URL_CONFIG = "backup_url_config";
    /**
     * 软文黑名单
     */
    public static final String SOFT_INFO_BLACK_LIST_CONFIG = "soft_info_blacklist_cf";
    /**
     * The key begins with localpage_ where the name begins with INFOFLOW_LOADDATA.
     */
    public static final String INFOFLOW_LOADDATA_WITH_BASEURL_SWITCH = "localpage_load_baseurl_switch";

    /**
     * 账号推荐卡片展示频道
     */
    public static final String LOGIN_CARD_CHANNEL = "login_card_channel";
    public static final String LOGIN_CARD_IFLOW = "login_card_iflow";
    public static final String LOGIN_CARD_POS = "login_card_pos";
    /**
     * 热评query url
     */
    public static final String HOT_COMMENT_QUERY_URL = "hot_comment_query_url";

    /**
     * SWITCH appears in the middle of the name, but the key ends in _count.
     */
    public static final String UC_ZONE_FEED_SWITCH_COMMENT_MAX_REQUEST_COUNT = "uc_zone_feed_switch_comment_max_request_count";

    public static final String TOPIC_CHANNEL_ALL_TOPIC_URL = "topic_channel_all_topic_url";
    public static final String UGC_PUBLISH_URL_HOST = "ugc_publish_url_host";

    /**
     * 应用默认入口配置
     */
    public static final String APP_DEFAULT_ENTRANCE = "app_default_entrance_config";

    public static final String COMMENT_LIKE_URL = "comment_like_url";

    public static final String LUX_LOGSERVER_TRANSFER_SWITCH = "lux_logserver_transfer_switch";

    /**
     * 监控日志服务器URL
     */
    public static final String INFOFLOW_MONITOR_LOG_URL = "monitor_log_server_url";

    public static final String REPORT_ARTICLE_FEEDBACK_URL = "report_article_feedback_url";

    public static final String INFOFLOW_LANG_CARD_CONFIG = "lang_card_config";

    /**
     * The login and logout keys differ only in the word before _url.
     */
    public static final String ACCOUNT_SERVER_LOGIN_URL = "account_server_login_url";
    public static final String ACCOUNT_SERVER_LOGOUT_URL = "account_server_logout_url";

    /**
     * webviewCore 启动参数
     */
    public static final String WEBVIEW_CORE_PARAMS = "webview_core_params";
    /**
     * The key wording differs from the name. It reads timestamp_disappear_time and has no
     * recommended suffix.
     */
    public static final String IFLOW_HIDE_TIME_INTERVAL = "timestamp_disappear_time";
    public static final String LBS_CHN_ID_LIST = "lbs_chn_id_list";

    /**
     * Several VIDEO_ names below map to keys shortened to v_. The list keys end in _list,
     * _whitelist, _blacklist or _bl rather than a recommended suffix.
     */
    public static final String VIDEO_AUTO_PLAY_MOBILE_NET_LIST = "v_auto_play_mobile_net_list";
    /**
     * The key drops the VIDEO_ part and starts with youtube_.
     */
    public static final String VIDEO_YOUTUBE_SOURCE_PARSE_CONFIG = "youtube_source_parse_config";
    public static final String VIDEO_CHANNEL_AUTO_PLAY_MOBILE_NET_LIST = "v_channel_auto_play_mobile_net_list";
    public static final String VIDEO_APOLLO_PRELOAD_NET_WHITE_LIST = "v_apollo_preload_net_whitelist";
    public static final String WIFI_VIDEO_IMMERSED_AUTO_PLAY_SWITCH = "wifi_video_immersed_auto_play_switch";
    public static final String WIFI_VIDEO_CHANNEL_AUTO_PLAY_SWITCH = "wifi_video_channel_auto_play_switch";
    public static final String VIDEO_IMMERSED_CONTENT_TYPE_BLACK_LIST = "v_immersed_content_type_bl";
    public static final String VIDEO_YT_NATIVE_BID_BLACK_LIST = "v_yt_native_bid_blacklist";
    public static final String VIDEO_YT_NATIVE_NET_WHITE_LIST = "v_yt_native_net_whitelist";
    public static final String VIDEO_YT_INTERCEPT_REQUEST = "video_yt_intercept_request_switch";
    /**
     * The name says ENABLE, but the key ends in _switch.
     */
    public static final String VIDEO_ANDROID_WEBKIT_ENABLE = "video_android_webkit_switch";
    public static final String WEMEDIA_MASTER_URL = "wemedia_master_url";
    public static final String WEMEDIA_UNREAD_HOST = "wemedia_unread_host_url";
    public static final String WEMEDIA_OTHERS_OA_ITEM_URL = "wemedia_others_oa_item_url";
    public static final String WEMEDIA_SUBSCRIBLE_LIST_URL = "wemedia_subscrible_list_url";
    /**
     * The key inserts _list before _url, which the name does not have.
     */
    public static final String WEMEDIA_SUBSCRIBLE_FIND_MORE_URL = "wemedia_subscrible_find_more_list_url";
    public static final String WEMEDIA_LOCAL_CARD_DISPLAY_CONFIG = "wemedia_local_card_display_config";
    public static final String WEMEDIA_LOCAL_CARD_CHANNEL_WHITELIST = "wemedia_local_card_channel_whitelist";
    public static final String WEMEDIA_COLD_BOOT_SWITCH = "wemedia_cold_boot_switch";
    public static final String WEMEDIA_SUBSCRIPTION_FEED_PEOPLES_CONFIG = "wemedia_subscription_feed_peoples_config";
    /**
     * Carries the INFOFLOW_ prefix, though its key starts with wemedia_ like the keys above it.
     */
    public static final String INFOFLOW_WEMEDIA_LOGIN_URL = "wemedia_login_url";

    public static final String SHORT_LINK_URL = "short_link_url";
    /**
     * A separate key from SHORT_LINK_URL, with no recommended suffix.
     */
    public static final String USE_NEW_SHORT_LINK = "use_new_short_link";

    /**
     * The key shortens VERSION to ver. Both netlib keys end in _config.
     */
    public static final String IMAGE_LOAD_NETLIB_SDK_VERSION_CONFIG = "image_netlib_sdk_ver_config";
    public static final String IMAGE_LOAD_NETLIB_SWITCH_CONFIG = "image_netlib_switch_config";

    //公共参数白名单配置
    public static final String COMMON_PARAMS_WHITE_LIST = "common_params_white_list_config";
    //关于我们界面的policyurl
    public static final String ABOUT_US_PAGE_POLICY_URL = "about_us_page_policy_url";
    /**
     * Holds a full URL as a value rather than a key name. The _DEFAULT suffix pairs it by name
     * with ABOUT_US_PAGE_POLICY_URL.
     */
    public static final String ABOUT_US_PAGE_POLICY_URL_DEFAULT = "http://www.policyhost.example/policy/index";
}
