package com.ralsadex.tlog.manager;

/**
 * The address TLog uploads go to.
 */
public class UrlConfig {

    private static String url = "https://tlog.example/api/v1/log/upload";

    public static String getUrl() {
        return url;
    }

    public static void setUrl(String uploadUrl) {
        url = uploadUrl;
    }
}
