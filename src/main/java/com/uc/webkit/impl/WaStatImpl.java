package com.uc.webkit.impl;

import com.uc.sdk_glue.WaStatDispatcher;

import java.util.HashMap;

import org.chromium.base.stat.SdkWaStatBridge;

/**
 * The core's WA stat sink: hands the engine's stat events to the dispatcher (the delegate).
 */
public final class WaStatImpl implements SdkWaStatBridge.WaStat {
    private static final WaStatImpl sInstance = new WaStatImpl();
    public volatile WaStatDispatcher delegate;

    public static WaStatImpl getInstance() {
        return sInstance;
    }

    @Override
    public void onStat(String event, HashMap<String, String> params) {
        WaStatDispatcher d = delegate;
        if (d != null) d.dispatch(event, params);
    }
}
