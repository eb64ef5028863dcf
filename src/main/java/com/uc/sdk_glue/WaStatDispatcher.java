package com.uc.sdk_glue;

import com.uc.webview.browser.interfaces.IStatisticListener;

import java.util.HashMap;

/**
 * Hands the core's WA stat events to the shell's statistic listener, if one is set.
 */
public final class WaStatDispatcher {
    private static final WaStatDispatcher sInstance = new WaStatDispatcher();

    public static WaStatDispatcher getInstance() {
        return sInstance;
    }

    public void dispatch(String event, HashMap<String, String> params) {
        IStatisticListener listener = UCMobileWebKitAdapter.getStatisticListener();
        if (listener != null) {
            listener.onStatistic(event, params);
        }
    }
}
