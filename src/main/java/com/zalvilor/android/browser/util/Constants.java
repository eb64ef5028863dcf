package com.zalvilor.android.browser.util;

/**
 * Addresses of the browser's config server.
 */
public class Constants {

    public static String GET_TOKEN_URL = "https://api.example/api/v1/token";

    public static String CHECK_CONFIG_URL = "https://api.example/api/v1/config";

    public static String ADBLOCK_RULE_URL = "https://api.example/api/v1/adblock";
}
