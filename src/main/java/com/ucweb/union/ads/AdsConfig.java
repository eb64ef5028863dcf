/*
 * Holds the SDK's constants: endpoint URLs for cache discard, ad requests, config fetch, log
 * upload and stat collection, plus the version name and code.
 */
package com.ucweb.union.ads;

public final class AdsConfig {
    public static final int ALL_IN_ONE = 1;
    public static boolean DEBUG_MODE = false;
    public static final String CACHE_API = "http://log.adsdk.example/intl_discard_cache_ad";
    public static final String SLOT_API = "http://adserver.adsdk.example/adrserver/ad_request";
    public static final String USETTING_API = "http://config.adsdk.example/sdkserver/fetch_config";
    public static final String SDK_VERSION_NAME = "3.3.2.1";
    public static final int SDK_VERSION_CODE = 414;
    /**
     * DEBUG_MODE and this field are the only non-final members, so other code can reassign them at
     * runtime.
     */
    public static  String LOG_UPLOAD_SERVICE_API = "http://log.adsdk.example/logserver/chargelog";
    public static final String SDK_PACKAGE_NAME = "com.ucweb.union.ads";
    public static final String WA_STAT_URL = "https://applog.adsdk.example/collect";
    public static final boolean LOG_SWICH = true;
}
