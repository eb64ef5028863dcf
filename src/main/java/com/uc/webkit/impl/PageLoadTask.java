package com.uc.webkit.impl;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Pair;

import com.uc.webkit.PendingLoad;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs on the main thread: loads uri in an off-screen page with the push callback as its script
 * interface, and keeps the page until its end time, which later requests for the same uri may extend.
 */
class PageLoadTask implements Runnable {
    private final CDToServiceWorkerPushManager manager;
    private final long delay;
    private final String uri;
    private final String js;

    PageLoadTask(CDToServiceWorkerPushManager manager, long delay, String uri, String js) {
        this.manager = manager;
        this.delay = delay;
        this.uri = uri;
        this.js = js;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        final ConcurrentHashMap<String, Pair<PendingLoad, AtomicLong>> loads =
                CDToServiceWorkerPushManager.getPendingLoads(manager);
        final Pair<PendingLoad, AtomicLong> existing = loads.get(uri);
        if (existing != null) {
            final long wanted = SystemClock.uptimeMillis() + delay;
            if (existing.second.get() < wanted) existing.second.set(wanted);
            return;
        }
        final PendingLoad load = new PendingLoad(CDToServiceWorkerPushManager.getContext(), uri, js,
                manager.new UCCDPushRegisterCallback(), "UCCDPushRegisterCallback");
        final AtomicLong end = new AtomicLong(SystemClock.uptimeMillis() + delay);
        loads.put(uri, new Pair<>(load, end));
        load.start();
        final Handler handler = CDToServiceWorkerPushManager.getMainHandler(manager);
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (SystemClock.uptimeMillis() < end.get()) {
                    handler.postAtTime(this, end.get());
                    return;
                }
                loads.remove(uri);
                load.destroy();
            }
        }, end.get());
    }
}
