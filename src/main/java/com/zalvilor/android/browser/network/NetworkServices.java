/*
 * Runs network request handlers on a shared pool of three scheduler threads, and holds back
 * handlers that need a token until a token has been fetched. enqueue sends each handler either to
 * the pending queue or to the waiting queue. A single drain pass (run) moves each pending handler
 * onto the pool after that handler's delay. When a TokenHandler parses a non-empty token it calls
 * tokenListener, which refreshes and re-enqueues the waiting handlers. UpdatorRunnable then drives
 * each scheduled handler through prepare, canUpdate, doUpdate and isSuccess, and finally one
 * outcome callback.
 */
package com.zalvilor.android.browser.network;

import com.zalvilor.android.browser.Browser;
import com.zalvilor.android.browser.util.ConfigUtils;
import com.zalvilor.android.browser.util.log.Logger;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NetworkServices implements Runnable {

    private final static String TAG = NetworkServices.class.getSimpleName();

    /**
     * One pool runs both the drain passes and every UpdatorRunnable, so at most three of these
     * tasks run at once.
     */
    private final ScheduledExecutorService executor;
    /**
     * Gate for run(): true means no drain pass is queued, and only the caller whose compareAndSet
     * turns it false submits one.
     */
    private AtomicBoolean running;
    /**
     * Handlers ready to be scheduled; run() empties it.
     */
    private ConcurrentLinkedQueue<UpdateHandler> pendingHandlers;
    /**
     * Handlers that need a token and arrived while none was ready; tokenListener moves them back
     * through enqueue.
     */
    private ConcurrentLinkedQueue<UpdateHandler> waitingHandlers;

    private static NetworkServices instance = null;

    private NetworkServices() {
        pendingHandlers = new ConcurrentLinkedQueue<>();
        waitingHandlers = new ConcurrentLinkedQueue<>();
        executor = Executors.newScheduledThreadPool(3);
        running = new AtomicBoolean(true);
    }

    /**
     * Creates the instance on the first call, and later calls return that same object, so all
     * callers share one set of queues and one pool.
     */
    public static NetworkServices getInstance() {
        if (instance == null) {
            instance = new NetworkServices();
        }
        return instance;
    }

    /**
     * Attached in enqueue to each TokenHandler that reaches the pending queue;
     * TokenHandler.onSuccess calls it only after storing a non-empty token.
     */
    private TokenHandler.OnTokenGetListener tokenListener = new TokenHandler.OnTokenGetListener() {

        @Override
        public void onTokenGet() {
            Logger.debug("upgrade", "Exec cache handler after get token .  --> " + waitingHandlers.size());
            // Each waiting handler gets the fresh token before being re-enqueued; each is taken off
            // the queue as it is visited, so a handler added during the loop stays waiting.
            int count = waitingHandlers.size();
            for (int i = 0; i < count; i++) {
                UpdateHandler handler = waitingHandlers.poll();
                if (handler == null) {
                    break;
                }
                handler.refreshToken();
                enqueue(handler);
            }
        }
    };

    /**
     * Does nothing when ConfigUtils.shouldRequestConfig() is true. A null argument builds a new
     * TokenHandler on the application context, while retries pass their own instance so its retry
     * count carries over.
     */
    public void requestToken(TokenHandler tokenHandler) {
        if (ConfigUtils.shouldRequestConfig()) {
            return;
        }
        enqueue(tokenHandler == null ? new TokenHandler(Browser.getContext()) : tokenHandler);
        Logger.debug("upgrade", "Send request of get token .");
    }

    public void enqueue(UpdateHandler updateHandler) {
        if (updateHandler == null) {
            return;
        }
        // A handler reaches the pending queue when shouldRequestConfig() is true or when it needs
        // no token; otherwise it is parked. Because TokenHandler needs no token, a token fetch is
        // never parked.
        if (ConfigUtils.shouldRequestConfig() || !updateHandler.requiresToken()) {
            if (updateHandler instanceof TokenHandler) {
                ((TokenHandler) updateHandler).setListener(tokenListener);
            }
            Logger.debug("upgrade", "now execute ." + updateHandler);
            pendingHandlers.add(updateHandler);
            // Other callers that find the flag already false leave their handler in the queue for
            // the pass that is already submitted.
            if (running.compareAndSet(true, false)) {
                executor.execute(this);
            }
        } else {
            Logger.debug("upgrade", "join wait execute ." + updateHandler);
            waitingHandlers.add(updateHandler);
        }
    }

    @Override
    public void run() {
        // Each handler gets its own scheduled task after getDelay() milliseconds, so several
        // handlers can run at the same time in no fixed order.
        while (!pendingHandlers.isEmpty()) {
            UpdateHandler handler = pendingHandlers.poll();
            executor.schedule(new UpdatorRunnable(handler), handler.getDelay(), TimeUnit.MILLISECONDS);
        }
        // Set only after the queue is seen empty; a handler added just before this line starts
        // another pass here.
        running.set(true);
        if (!pendingHandlers.isEmpty() && running.compareAndSet(true, false)) {
            executor.execute(this);
        }
    }

    /**
     * Runs one handler on a pool thread. If canUpdate returns false, only onCheckFailed follows;
     * otherwise isSuccess chooses between onSuccess and onFailure.
     */
    private class UpdatorRunnable implements Runnable {

        private UpdateHandler handler;

        public UpdatorRunnable(UpdateHandler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.prepare();
            if (handler.canUpdate()) {
                // An exception from doUpdate, isSuccess or either outcome callback is turned into
                // onFailure, so onFailure can follow an onSuccess that threw.
                try {
                    handler.doUpdate();
                    if (handler.isSuccess()) {
                        Logger.debug("network", "Curr ActionHandler update success :" + handler);
                        handler.onSuccess();
                    } else {
                        Logger.debug("network", "Curr ActionHandler update fail :" + handler);
                        handler.onFailure();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.onFailure();
                    Logger.debug("network", "Curr ActionHandler update exception :" + handler);
                }
            } else {
                handler.onCheckFailed();
            }
        }
    }
}
