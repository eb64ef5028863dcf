package com.uc.channelsdk.base.business;

import android.content.Context;

/**
 * Holds the application context and the host's app key for the whole SDK.
 */
public class BaseContextManager {

    private static final BaseContextManager instance = new BaseContextManager();

    private Context androidContext;

    private String appKey;

    public static BaseContextManager getInstance() {
        return instance;
    }

    public void initAndroidContext(Context context) {
        this.androidContext = context;
    }

    public Context getAndroidContext() {
        return androidContext;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
