// Stand-in for the maker's HTTP engine (UNet, com.alibaba.mbg.unet): makes requests, holds the
// app's request delegate, and runs work on its own thread (post) and its pool (body reads).
package com.alibaba.mbg.unet;

import android.content.Context;

import core.UnetRequestDelegate;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import r2.UnetRequest;
import s2.UnetRequestParams;

public class UnetManager {
    private final Context context;
    private final ExecutorService thread = Executors.newSingleThreadExecutor();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private volatile UnetRequestDelegate requestDelegate;

    public UnetManager(Context context) {
        this.context = context;
    }

    public static class Builder {
        public Context context;
    }

    public UnetRequest createRequest(String url) {
        return new UnetRequestParams(this, url);
    }

    public void post(Runnable task) {
        thread.execute(task);
    }

    public ExecutorService getExecutorService() {
        return pool;
    }

    public UnetRequestDelegate getRequestDelegate() {
        return requestDelegate;
    }

    public void setRequestDelegate(UnetRequestDelegate delegate) {
        requestDelegate = delegate;
    }
}
