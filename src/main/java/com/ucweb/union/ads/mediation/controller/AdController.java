/*
 * Sits between registered AdDelegate objects and mediation adapters, keyed by ad id, and handles
 * both ad requests and ad lifecycle events. A delegate must be registered first. loadAd then
 * builds an AdRequestSession, which is dispatched once startup reaches the running state.
 * loadCacheAd and loadSplashAd answer synchronously from caches and return an AdError whose code
 * 200 marks success. Session results come back through onTaskSuccess and onTaskFail, and lifecycle
 * events pass through processAdEvent. For each event it looks up the delegate and adapter, runs
 * the subclass process hook and posts the matching Task runnable, which calls the delegate.
 */
package com.ucweb.union.ads.mediation.controller;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.welvotro.sdk.ISBuildConfig;
import com.welvotro.sdk.SdkApplication;
import com.welvotro.sdk.ads.AdError;
import com.welvotro.sdk.ads.Interface.IAdController;
import com.welvotro.sdk.ads.common.AdDelegate;
import com.welvotro.sdk.base.Params;

import if0.AdAdapter;

import base.BaseAdController;

import cache.CacheManager;
import cache.FlashTimeUtils;

import config.AdSlotConfig;
import config.CommercialConfig;

import dispatch.TaskDispatcher;

import of0.AdapterFactory;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

import service.ServiceLocator;

import mediation.MediationRequest;
import mediation.MediationTask;
import mediation.SessionAdEvent;

import request.RequestContext;

import sdktools.JsTagDecoder;

import session.AdRequestSession;

import task.AdClickTask;
import task.AdCloseTask;
import task.AdShowTask;
import task.AdSuccessTask;
import task.ShortcutEventRecordTask;
import task.ShortcutStartTask;

import threadpool.ThreadPool;

import userinfo.UserInfoStore;

import util.StringUtils;

/**
 * T is the adapter type the factory creates; adapters taken from caches are cast to T when stored
 * in mAdAdapterMap.
 */
public abstract class AdController<T extends AdAdapter> extends BaseAdController
    implements IAdController, AdAdapter.Listener, AdRequestSession.Callback {

    private static final String TAG = "AdController";

    /**
     * processStartupBegin moves IDLE to INIT and processStartupComplete moves INIT to RUNNING; no
     * shown code moves the state back.
     */
    private final static int STATE_IDLE = 0;
    private final static int STATE_INIT = 1;
    private final static int STATE_RUNNING = 2;
    /**
     * Limit on ids kept in mAdIds; register drops the oldest delegates from mAdMap once more than
     * this many type-0 ids are queued.
     */
    public static final int AD_MAX_SIZE = 30; //默认缓存广告的容量

    /**
     * Creates adapters for mediation requests and for the splash path in loadSplashAd.
     */
    private final AdapterFactory<T> mFactory;
    /**
     * Registered delegates by ad id; every handler and load method returns early, reporting code
     * 10009, when the id is missing here.
     */
    private final Map<String, AdDelegate> mAdMap;
    /**
     * Registration order of type-0 ids, used to evict the oldest delegate; it is only touched
     * inside synchronized blocks in register.
     */
    private final Queue<String> mAdIds;
    /**
     * Request sessions by ad id, from loadAd until onTaskSuccess or onTaskFail removes them; a
     * later loadAd for the same id replaces the entry.
     */
    private final Map<String, AdRequestSession> mAdRequestSession;
    /**
     * Adapters that served an ad, by ad id, filled on task success, cache hits and splash hits;
     * handlers report code 10010 when an id is missing.
     */
    protected final Map<String, T> mAdAdapterMap;
    private int mCurrentState;
    /**
     * Shared cache singleton holding the level-one and level-two lists plus the CPT and effect
     * caches.
     */
    private CacheManager mCacheManager = CacheManager.Holder.INSTANCE;

    public AdController(final AdapterFactory<T> factory) {
        mFactory = factory;
        mAdMap = new ConcurrentHashMap<>();
        mAdIds = new ArrayDeque<>();
        mAdRequestSession = new ConcurrentHashMap<>();
        mAdAdapterMap = new ConcurrentHashMap<>();
        mCurrentState = STATE_IDLE;
    }

    @Override
    public String advertiser(final String adId) {
        final AdAdapter adapter = mAdAdapterMap.get(adId);
        if (null != adapter) {
            return adapter.info.getAdvertiser();
        }
        return "";
    }

    /**
     * Preloading is allowed unless option 145 equals the string "1"; in that case a throwaway
     * MediationRequest decides through canPreload for the delegate's slot.
     */
    private boolean allowPreload(final AdDelegate delegate) {
        if (!"1".equals(delegate.requestOptions().get(145))) {
            return true;
        }

        final RequestContext context =
                new RequestContext(delegate.requestOptions(), delegate.adId(), appId());
        final MediationRequest mediationRequest =
                new MediationRequest(delegate.context(), context, mFactory);
        return mediationRequest.canPreload(delegate.slotId());
    }

    /**
     * Touches the slot in both cache levels before the check, so the access is recorded even when
     * no new load starts.
     */
    private void appendAd(String adId,String slotId){
        CacheManager cacheManager = mCacheManager;
        // 读取缓存，写下最新的访问记录
        cacheManager.levelOne.touch(slotId);
        cacheManager.levelTwo.touch(slotId);
        //continueLoadAd触发条件，检测 当前缓存池是否有缓存数据或是缓存广告 cacheNum指标
        if (!mCacheManager.hasAdCache(slotId) && needAppendAd(adId,slotId)) {
            //缓存池没有广告
            translateFetchType(adId);
            JsTagDecoder.log(TAG,"start continueLoadAd() slotId:" + slotId + " adId:" + adId + " mAdRequestSession:" + mAdRequestSession);
            innerLoadAd(adId);
        }
    }


    /**
     * Drops every per-id entry, releases the adapter if one exists, then lets the subclass clean
     * up through processAdRelease.
     */
    public void destroy(String adId) {
        JsTagDecoder.log(TAG, "find and remove GCed ad[%s]", adId);
        mAdRequestSession.remove(adId);
        mAdMap.remove(adId);
        final AdAdapter adapter = mAdAdapterMap.remove(adId);
        if (null != adapter) {
            adapter.release();
        }
        processAdRelease(adId);
    }

    /**
     * Records the start time as "rt_tst" on the session's timing, copies location fields into
     * UserInfoStore, then hands the session to TaskDispatcher.
     */
    private void doRunAdRequestTask(final String adId, final AdRequestSession adRequestSession) {
        JsTagDecoder.log(TAG, "Ad[%s] start to load", adId);
        final Long startMediationTime = SystemClock.uptimeMillis();
        adRequestSession.tracker.getTiming().record("rt_tst", startMediationTime);
        final AdDelegate delegate = getAdDelegate(adId);
        // Without a delegate the session is not dispatched, but it stays in mAdRequestSession.
        if (null == delegate) {
            JsTagDecoder.reportCode(10009, "run", null);
            return;
        }
        initData(delegate);//初始化 city province country app_lang
        executeSessionRunnable(adRequestSession);
    }

    private void executeSessionRunnable(final AdRequestSession session) {
        TaskDispatcher.execute(session);
    }

    /**
     * Needs both the delegate and the adapter. The click report goes to the thread pool, the
     * subclass hook runs next, and the delegate callback is posted last.
     */
    private void handleAdClicked(final String adId) {
        final AdDelegate delegate = getAdDelegate(adId);
        if (null == delegate) {
            JsTagDecoder.reportCode(10009, "ad_click", null);
            return;
        }
        final AdAdapter adapter = mAdAdapterMap.get(adId);
        if (null == adapter) {
            JsTagDecoder.reportCode(10010, "ad_click", null);
            return;
        }
        JsTagDecoder.log(TAG, "Ad[%s][%s][%s] AdClicked",
            adId, adapter.info.getAdvertiser(), delegate.slotId());
        ThreadPool.executor.execute(new AdClickTask(adapter));
        processAdClicked(adId, delegate, adapter);
        final AdClickedTask task = new AdClickedTask();
        task.delegate = delegate;
        TaskDispatcher.post(2, task);
    }

    private void handleAdClosed(final String adId) {
        final AdDelegate delegate = getAdDelegate(adId);
        if (null == delegate) {
            JsTagDecoder.reportCode(10009, "ad_close", null);
            return;
        }
        final AdAdapter adapter = mAdAdapterMap.get(adId);
        if (null == adapter) {
            JsTagDecoder.reportCode(10010, "ad_close", null);
            return;
        }
        JsTagDecoder.log(TAG, "Ad[%s][%s][%s] AdClosed",
            adId, adapter.info.getAdvertiser(), delegate.slotId());
        ThreadPool.executor.execute(new AdCloseTask(adapter));
        processAdClosed(adId, delegate, adapter);
        final AdClosedTask task = new AdClosedTask();
        task.delegate = delegate;
        TaskDispatcher.post(2, task);
    }

    /**
     * Error path: clears the id from JsTagDecoder.cacheMap first, even when no delegate exists,
     * then reports and notifies the delegate.
     */
    private void handleAdError(final String adId, final AdError error) {
        if (null != JsTagDecoder.cacheMap) {
            JsTagDecoder.cacheMap.remove(adId);
        }
        final AdDelegate delegate = getAdDelegate(adId);
        if (null == delegate) {
            JsTagDecoder.reportCode(10009, "handleError", null);
            return;
        }

        // The adapter may be absent here: the log shows "N/A" and processAdError receives null.
        final AdAdapter adapter = mAdAdapterMap.get(adId);
        if (null != error) {
            JsTagDecoder.log(TAG, "Ad[%s][%s][%s] AdError<%d><%s>", adId,
                (null != adapter ? adapter.info.getAdvertiser() : "N/A"), delegate.slotId(),
                error.getErrorCode(), error.getErrorMessage()
            );
        }
        processAdError(adId, delegate, adapter, error);
        // A null error is reported with code and sub-code -1.
        JsTagDecoder.reportErrorCode(delegate, (error == null ? -1 : error.getErrorCode()),
            (error != null ? error.getErrorSubCode() : -1));
        final AdRequestSession session = mAdRequestSession.get(adId);
        // In timing mode 1 the error is reported but onAdError is not posted. onTaskFail relies on
        // this lookup by removing the session only after the event is handled.
        if (null != session && (session.tracker.getTiming().getMode() == 1)) {
            JsTagDecoder.log(TAG, "continue LoadAd, not call onAdError");
        } else {
            JsTagDecoder.log(TAG, "onAdError");
            final AdErrorTask task = new AdErrorTask();
            task.delegate = delegate;
            task.error = error;
            TaskDispatcher.post(2, task);
        }

    }

    /**
     * Unlike the other handlers, no adapter is required; processAdLoaded may receive null.
     */
    private void handleAdLoaded(String adId) {
        final AdDelegate delegate = getAdDelegate(adId);
        if (null == delegate) {
            JsTagDecoder.reportCode(10009, "ad_loaded", null);
            return;
        }
        processAdLoaded(adId, delegate, mAdAdapterMap.get(adId));
        final AdLoadedTask task = new AdLoadedTask();
        task.delegate = delegate;
        TaskDispatcher.post(2, task);
    }

    /**
     * Rewards run ShortcutStartTask and post the callback, but call no subclass hook.
     */
    private void handleAdRewarded(final String adId) {
        final AdDelegate delegate = getAdDelegate(adId);
        if (null == delegate) {
            JsTagDecoder.reportCode(10009, "ad_reward", null);
            return;
        }
        final AdAdapter adapter = mAdAdapterMap.get(adId);
        if (null == adapter) {
            JsTagDecoder.reportCode(10010, "ad_reward", null);
            return;
        }
        JsTagDecoder.log(TAG, "Ad[%s][%s][%s] AdRewarded",
            adId, adapter.info.getAdvertiser(), delegate.slotId());
        ThreadPool.executor.execute(new ShortcutStartTask(adapter));
        final AdRewardedTask task = new AdRewardedTask();
        task.delegate = delegate;
        TaskDispatcher.post(2, task);
    }

    /**
     * Same order as clicks: show report on the thread pool, subclass hook, then the posted
     * onAdShowed callback.
     */
    private void handleAdShowed(final String adId) {
        final AdDelegate delegate = getAdDelegate(adId);
        if (null == delegate) {
            JsTagDecoder.reportCode(10009, "ad_show", null);
            return;
        }

        final AdAdapter adapter = mAdAdapterMap.get(adId);
        if (null == adapter) {
            JsTagDecoder.reportCode(10010, "ad_show", null);
            return;
        }
        JsTagDecoder.log(TAG, "Ad[%s][%s][%s] AdShowed",
            adId, adapter.info.getAdvertiser(), delegate.slotId());
        ThreadPool.executor.execute(new AdShowTask(adapter));
        processAdShowed(adId, delegate, adapter);
        final AdShowedTask showedTask = new AdShowedTask();
        showedTask.delegate = delegate;
        TaskDispatcher.post(2, showedTask);
    }

    private AdDelegate getAdDelegate(final String adId) {
        return mAdMap.get(adId);
    }

    /**
     * Each call bumps option 147 on the delegate's Params: the first session sets it from the
     * default 0 to 1, the next to 2. The controller is passed twice because it acts as both the
     * session's listener and its callback.
     */
    private AdRequestSession getAdSession(final String adId, final AdDelegate delegate) {
        final RequestContext context =
            new RequestContext(delegate.requestOptions(), adId, appId());
        final MediationRequest request = new MediationRequest(delegate.context(), context, mFactory);
        int getAdCount =
            delegate.requestOptions().get(147, 0);
        getAdCount++;
        delegate.requestOptions().put(147, getAdCount);
        final AdRequestSession session = new AdRequestSession(request, this, this);
        return session;
    }

    /**
     * Returns the map stored under option 1, or null when the delegate or its Params is missing.
     */
    private Map<String, Object> getAllRequestOptions(String adId) {
        final AdDelegate delegate = getAdDelegate(adId);
        return (null != delegate && null != delegate.requestOptions()
            ? (Map<String, Object>) delegate.requestOptions().get(1) : null);
    }

    /**
     * Copies string values from the option-1 map into UserInfoStore, with the slot id as a key
     * prefix: city "X" for slot "s1" is stored under "s1city", app_language under "s1app_lang".
     * Non-string values are skipped.
     */
    private void initData(AdDelegate delegate) {
        Params params = delegate.requestOptions();
        String slotId = delegate.slotId();
        if (params == null || StringUtils.isEmpty(slotId)) {
            return;
        }
        Map<String, Object> all = (Map<String, Object>) params.get(1);
        if (all != null) {
            Object city= all.get("city");
            if (city instanceof String) {
                UserInfoStore store = UserInfoStore.Holder.INSTANCE;
                UserInfoStore.sValues.put(slotId + "city", (String) city);
            }
            Object province = all.get("province");
            if (province instanceof String) {
                UserInfoStore store = UserInfoStore.Holder.INSTANCE;
                UserInfoStore.sValues.put(slotId + "province", (String) province);
            }
            Object country = all.get("country");
            if (country instanceof String) {
                UserInfoStore store = UserInfoStore.Holder.INSTANCE;
                UserInfoStore.sValues.put(slotId + "country", (String) country);
            }
            Object appLanguage = all.get("app_language");
            if (appLanguage instanceof String) {
                UserInfoStore store = UserInfoStore.Holder.INSTANCE;
                UserInfoStore.sValues.put(slotId + "app_lang", (String) appLanguage);
            }
        }
    }

    private void innerLoadAd(String adId) {
        return;
    }

    /**
     * Allows at most cacheNum appends per delegate. With cacheNum 3 and option 151 at 0 the first
     * call returns true and sets 151 to 1; once 151 reaches 3 every call returns false. Nothing
     * shown here lowers the counter.
     */
    private boolean needAppendAd(final String adId,final String slotId){
        final AdDelegate delegate = getAdDelegate(adId);
        if (delegate == null) {
            return false;
        } else {
            int cacheNum = ServiceLocator.get(CommercialConfig.class).getCacheNum(slotId);
            int continueNum = delegate.requestOptions().get(151,0);
            if (cacheNum > continueNum) {
                delegate.requestOptions().put(151,++continueNum);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Marks the delegate's request with option 150 set to 1 before an append load.
     */
    private void translateFetchType(String adId) {
        final AdDelegate delegate = getAdDelegate(adId);
        if (null != delegate && null != delegate.requestOptions()) {
            delegate.requestOptions().put(150, 1);
        }
    }


    @Override
    public void onAppendAd(String adId, AdRequestSession adRequestSession, String slotId) {
        boolean isReqEvent1=false,isReqEvent2=false;
        if (adRequestSession.tracker.getTiming().getMode() == 2) {
            isReqEvent1 = true;
        }else if(adRequestSession.tracker.getTiming().getMode() == 4){
            isReqEvent2 = true;
        }

        if(!isReqEvent1 && !isReqEvent2){
            appendAd(adId,slotId);
        }
    }



    @Override
    public void onMediationRequestFail(MediationTask task, String type, String slotId) {
        type = androidx.fragment.app.d_2.b(type, "[task part error(-1)]");
        final AdError error = new AdError(1002, 10005, type);
        onTaskFail(task.getRequest().adId, null, slotId, error);
    }

    @Override
    public void onSessionAdEvent(SessionAdEvent event) {
        processAdEvent(event.adId, event.eventType, event.error);
    }


    @Override
    public void onTaskFail(String adId, AdAdapter adapter, String slotId,
           @NonNull AdError error) {
        JsTagDecoder.log(TAG,"onTaskFail slotId:  " + slotId + " errorCode:" + error.getErrorCode() + " errorMessage : " + error.getErrorMessage());
        if (!this.mAdMap.containsKey(adId)) {
            return;
        }

        AdRequestSession session = this.mAdRequestSession.get(adId);
        if (session == null) {
            return;
        }
        // The error event is handled before the session is removed, so handleAdError can still
        // read the session's timing mode.
        processAdEvent(adId, 1000, error);
        mAdRequestSession.remove(adId);
    }

    @Override
    public void onTaskSuccess(final String adId, final AdAdapter adapter) {
        JsTagDecoder.log(TAG, "onTaskSuccess adId:" + adId + " mAdMap:" + mAdMap + " adapter:" + adapter);
        if (!mAdMap.containsKey(adId) || null == adapter) {
            JsTagDecoder.reportCode(10010, "onsuc", null);
            return;
        }
        final AdRequestSession session = mAdRequestSession.get(adId);
        if (null == session) {
            return;
        }
        boolean isExcept = (session.tracker.getTiming().getMode() == 0);
        boolean isPreload = session.tracker.getTiming().getMode() == 2;
        boolean isContinue = session.tracker.getTiming().getMode() == 1;
        // Only these modes put the adapter into mAdAdapterMap; the mode-1 branch never stores it.
        if (isPreload || isExcept) {
            adapter.adId = adId;
            mAdAdapterMap.put(adId, (T) adapter);
            processAdEvent(adId, 1001, null);
        } else if (isContinue) {
            final AdDelegate delegate = mAdMap.get(adId);
            long startTime = JsTagDecoder.getTimestamp(adId, "trigger");
            long duration = 0;
            // Duration is 0 when no "trigger" timestamp exists. For example, a trigger at 1000 ms
            // uptime and success at 1600 ms give 600.
            if (startTime > 0) {
                duration = SystemClock.uptimeMillis() - startTime;
            }

            final int adType = delegate.requestOptions()
                .get(146, 0);
            final int payId = delegate.requestOptions().get(147, 0);
            JsTagDecoder.applyOptions(adapter.info, delegate.requestOptions());

            ThreadPool.executor.execute(new AdSuccessTask(adapter, duration, adType, payId));
        }
        // Reached for every mode once a session exists, so each session finishes exactly once
        // here.
        mAdRequestSession.remove(adId);
    }

    public abstract void processAdClicked(String adId, AdDelegate delegate, AdAdapter adapter);

    public abstract void processAdClosed(String adId, AdDelegate delegate, AdAdapter adapter);

    public abstract void processAdError(String adId, AdDelegate delegate, AdAdapter adapter, AdError error);

    /**
     * Routes event codes to handlers: 1000 error, 1001 loaded, 1002 showed, 1003 closed, 1004
     * clicked, 1005 rewarded; other codes are ignored.
     */
    public void processAdEvent(String adId, int eventType, AdError error) {
        switch (eventType) {
            case 1001:
                handleAdLoaded(adId);
                break;
            case 1000:
                handleAdError(adId, error);
                break;
            case 1002:
                handleAdShowed(adId);
                break;
            case 1003:
                handleAdClosed(adId);
                break;
            case 1004:
                handleAdClicked(adId);
                break;
            case 1005:
                handleAdRewarded(adId);
                break;
            default:
                break;
        }
    }

    public abstract void processAdLoaded(String adId, AdDelegate delegate, AdAdapter adapter);

    public abstract void processAdRelease(String adId);

    public abstract void processAdShowed(String adId, AdDelegate delegate, AdAdapter adapter);

    /**
     * Takes effect only from IDLE; calling it again does nothing.
     */
    public void processStartupBegin() {
        new StringBuilder("processStartupBegin:").append(mCurrentState);
        if (STATE_IDLE == mCurrentState) {
            mCurrentState = STATE_INIT;
        }
    }

    /**
     * Takes effect only from INIT, so calling it before processStartupBegin, or a second time,
     * does nothing.
     */
    public void processStartupComplete() {
        new StringBuilder("processStartupComplete:").append(mCurrentState);
        if (STATE_INIT == mCurrentState) {
            mCurrentState = STATE_RUNNING;
            // Pending sessions are started only after startup completes; without network each
            // pending session is failed instead of started.
            for (Map.Entry<String, AdRequestSession> entry : mAdRequestSession.entrySet()) {
                final AdRequestSession session = entry.getValue();
                session.tracker.getTiming().record("rt_tsfr", 1);
                if (!JsTagDecoder.isNetworkAvailable(JsTagDecoder.appContext)) {
                    handleAdError(entry.getKey(),
                        new AdError(1000, 10003, "no network"));
                    continue;
                }
                doRunAdRequestTask(entry.getKey(), session);
            }

        }
    }

    @Override
    public void register(AdDelegate delegate, int type) {
        synchronized (this) {
            if (null == delegate) {
                return;
            }
            delegate.setController(this);
            if (type == 2) {
                return;
            }
            mAdMap.put(delegate.adId(), delegate);
            if (type == 0) {
                synchronized (this) {
                    // A repeated id is not queued again, so re-registering keeps the id's original
                    // age.
                    if (!mAdIds.contains(delegate.adId())) {
                        mAdIds.add(delegate.adId());
                        // With 30 ids queued, a 31st gives removeCount 1: the oldest id is polled
                        // and its delegate dropped from mAdMap. Its adapter and session stay in
                        // their maps.
                        if (mAdIds.size() > AD_MAX_SIZE) {
                            final int removeCount = mAdIds.size() - AD_MAX_SIZE;
                            for (int i = 0; i < removeCount; ++i) {
                                final String removeAdId = mAdIds.poll();
                                if (null == removeAdId) {
                                    continue;
                                }
                                mAdMap.remove(removeAdId);
                                mAdIds.remove(removeAdId);
                            }
                        }
                    }
                    JsTagDecoder.log(TAG, "Ad[%s] registered", delegate.adId());
                    for (final Iterator<Map.Entry<String, AdDelegate>> iterator =
                         mAdMap.entrySet().iterator(); iterator.hasNext(); ) {
                        final Map.Entry<String, AdDelegate> entry = iterator.next();
                        final AdDelegate temp = entry.getValue();
                        if (null == temp) {
                            destroy(entry.getKey());
                            iterator.remove();
                        }
                    }
                }
            }

        }
    }

    public String appId() {
        // The app id comes from the SDK init params' app key and is used in every RequestContext
        // built here.
        return SdkApplication.getInitParam().getAppKey();
    }

    @Override
    public boolean remove(String slotId) {
        AdAdapter adapter = mAdAdapterMap.get(slotId);
        if (adapter == null) {
            JsTagDecoder.reportCode(10010, "remove", null);
            return false;
        }
        CacheManager cacheManager = mCacheManager;
        String slot = adapter.info.getParam("slotId",null);
        int index = 0;
        List list = cacheManager.levelOne.getList(slot);
        // Returns true when the list is missing or empty; false is returned only when no adapter
        // exists.
        if (list == null || list.size() <= 0) {
            return true;
        }
        AdAdapter ad = (AdAdapter) list.remove(index);
        cacheManager.levelOne.putList(slot, list);
        JsTagDecoder.log("AdRequestCacheLevel","------remove cache " + ad.toString());
        JsTagDecoder.log("AdRequestCacheLevel"," size:" + list.size());
        for (int i = 0;i < list.size(); i++ ) {
            JsTagDecoder.log("AdRequestCacheLevel","after remove Current cache adapter :" + ((AdAdapter) list.get(i)).toString());
        }
        return true;
    }


    @Override
    public void triggerAdShowed(String adId) {

        final AdAdapter adapter = mAdAdapterMap.get(adId);
        if (null != adapter) {
            adapter.notifyShown();
        }
    }

    @Override
    @NonNull
    public AdError loadCacheAd(String adId) {
        JsTagDecoder.log("AdController", "getAdSync[%s]", adId);
        String method = "get_ad_sync";
        AdAdapter adapter;
        if (ISBuildConfig.LOADER_VERSION_CODE < 250) {
            JsTagDecoder.reportCode(10001, method, null);
            return new AdError(1002, 10001, "versionCode is lower than 250");
        }
        // INIT is accepted here, unlike loadAd, which only dispatches in RUNNING.
        if (mCurrentState == STATE_IDLE) {
            JsTagDecoder.reportCode(10002, method, null);
            return new AdError(1002, 10002, "process state is idle");
        }
        AdDelegate delegate = getAdDelegate(adId);

        if (null == delegate) {
            JsTagDecoder.reportCode(10009, method, null);
            return new AdError(1002, 10009, "ad delegate is invalidate");
        }
        if (JsTagDecoder.appContext == null) {
            JsTagDecoder.appContext = delegate.context().getApplicationContext();
        }
        // Requires option 1 to hold the request map; slot id, channel and the flags below are read
        // from it, and tracking fields are written back into it.
        Map<String, Object> all = (Map<String, Object>) delegate.requestOptions()
            .get(1);
        String slotId = (String) all.get("101");
        String channel = (String) all.get("channel");
        Object value = all.get("sync_cache");
        // Only an Integer 1 under "sync_cache" sets the flag passed to getRefreshNum; any other
        // value counts as 0.
        int es = (int) (value instanceof Integer ? value : 0);
        boolean isEffectSample = es == 1;
        int refreshFlag = SdkApplication.getRefreshNum(slotId + channel,
            isEffectSample);
        all.put("refresh_num", String.valueOf(refreshFlag));
        all.put("sy_co", SdkApplication.getTotalRefreshNum(slotId));
        all.put("ftad_type", 8);
        JsTagDecoder.reportRequest(method, delegate);
        Object isNew = all.get("is_new");
        // Users flagged with is_new 1 are reported with 20001 and skipped before any cache is
        // checked.
        if (isNew != null && (Integer)isNew == 1) {
            JsTagDecoder.log(TAG, "New User, skip this request");
            JsTagDecoder.reportErrorCode(delegate, 20001, -1);
            return new AdError(1002, 20001, "new user, skip this request");
        }
        CommercialConfig config = ServiceLocator.get(CommercialConfig.class);
        JsTagDecoder.log(TAG, "mediation: slotId:" + slotId
            + " adSlot:" + config.getValue(0, "ad_slot_" + slotId)
            + " cache_num:" + config.getCacheNum(slotId)
            + " requestMode:" + config.getValue(1, "request_mode_" + slotId)
            + " preRequestMode:" + config.getValue(1, "pre_request_mode_" + slotId)
            + " getAdRequestMode:" + config.getValue(2, "get_request_mode_" + slotId)
            + " parelNum:" + config.getValue(3, "parel_num_" + slotId)
            + " gradeParelNum:" + config.getValue(3, "grade_parel_num_" + slotId)
            + " cacheDurFb:" + config.getLong(0L, "cache_dur_fb_" + slotId)
            + " cacheDurAdmob:" + config.getLong(0L, "cache_dur_admob_" + slotId)
            + " parel_waiting_dur:" + config.getLong(5000L, "adn_waiting_dur_" + slotId)
            + " cacheDurUnion:" + config.getLong(0L, "cache_dur_union_" + slotId));
        //检测是否有配置广告
        if (config.isMediationEmpty(slotId)) {
            JsTagDecoder.reportErrorCode(delegate, 20003, -1);
            return new AdError(1002, 20003, "mediation is empty");
        }
        // A CPT hit wins outright; if the CPT cache has no match the code falls through to the
        // rate check instead of failing.
        if (mCacheManager.cptCache.hasValidCpt(slotId)) {
            adapter = (AdAdapter)mCacheManager.getCptAd(slotId, delegate.requestOptions());
            if (adapter != null) {
                adapter.adId = adId;
                mAdAdapterMap.put(adId, (T)adapter);
                all.put("com_rate", 1);
                JsTagDecoder.reportRequest("get_ad", delegate);
                ThreadPool.executor.execute(new ShortcutEventRecordTask(adapter, -1, -1, -1));
                JsTagDecoder.log(TAG, "获取CPT 广告成功");
                return new AdError(200);
            } else {
                JsTagDecoder.log(TAG, "没有命中 CPT 广告当前频道：" + channel + " 当前刷数：" + refreshFlag);
            }
        } else {
            JsTagDecoder.log(TAG, "当前缓存池没有 有效 CPT 广告");
        }
        JsTagDecoder.log(TAG, "开始看有没效果广告");
        boolean hitRate = false;
        String rateText = null;
        String rateRange = null;
        // On refresh 0 the slot's rate text is tried with range "[0]". If that text is empty, or
        // the refresh number is not 0, the hit is decided by the slot's low and high rates
        // instead.
        if (refreshFlag == 0) {
            rateText = config.getRateText(slotId);
            rateRange = "[0]";
        }
        if (!StringUtils.isEmpty(rateText)) {
            hitRate = JsTagDecoder.hitRate(refreshFlag, rateRange, rateText);
        } else {
            hitRate = JsTagDecoder.hitRate(refreshFlag, config.getRateLow(slotId), config.getRateHigh(slotId));
        }
        // Missing the rate gives 20002; hitting it with no effect cache gives 20004; an effect
        // cache that yields no adapter gives 20005.
        if (hitRate) {
            all.put("com_rate", 1);
            JsTagDecoder.reportRequest("get_ad", delegate);
            if (mCacheManager.hasEffectCache(slotId)) {
                adapter = (T) mCacheManager.getEffectAd(slotId, delegate.requestOptions(), true);
                if (adapter != null) {
                    adapter.adId = adId;
                    mAdAdapterMap.put(adId, (T)adapter);
                    ThreadPool.executor.execute(new ShortcutEventRecordTask(adapter, -1, -1, -1));
                    JsTagDecoder.log(TAG, "获取效果 广告成功");
                    return new AdError(200);
                } else {
                    JsTagDecoder.reportErrorCode(delegate, 20005, -1);
                    return new AdError(1002, 20005, "get data with check failed");
                }
            } else {
                JsTagDecoder.reportErrorCode(delegate, 20004, -1);
                return new AdError(1002, 20004, "no effect ad");
            }
        } else {
            JsTagDecoder.log(TAG, "没有命中商业化比例");
            JsTagDecoder.reportErrorCode(delegate, 20002, -1);
            return new AdError(1002, 20002, "no hit commercial rate");
        }
    }

    /**
     * Starts a request session for the ad; before startup completes the session waits and is
     * started by processStartupComplete.
     */
    @Override
    public void loadAd(String adId) {
        final AdDelegate delegate = getAdDelegate(adId);
        if (null == delegate) {
            JsTagDecoder.reportCode(10009, "load_ad", null);
            return;
        }
        final AdRequestSession session = getAdSession(adId, delegate);
        // The session is stored before the state check, so a session created before startup
        // completes is later started by processStartupComplete.
        mAdRequestSession.put(adId, session);
        if (mCurrentState == STATE_RUNNING) {
            doRunAdRequestTask(adId, session);
        }
    }

    @Override
    public AdError loadSplashAd(String adId) {
        int targetConjType;
        AdAdapter adapter = null;
        AdDelegate delegate = getAdDelegate(adId);
        if (null == delegate) {
            JsTagDecoder.reportCode(10009, "get_ad_splash", null);
            AdError result = new AdError(1002, 10009, "ad delegate is invalidate");
            return result;
        }
        if (mCurrentState == STATE_IDLE) {
            JsTagDecoder.reportCode(10002, "get_ad_splash", null);
            AdError result = new AdError(1002, 10002, "process state is idle");
            return result;
        }
        if (JsTagDecoder.appContext == null) {
            JsTagDecoder.appContext = delegate.context().getApplicationContext();
        }
        Params params = delegate.requestOptions();
        Map<String, Object> requestParams = (Map<String, Object>) params.get(1);
        requestParams.put("ftad_type", 9);
        JsTagDecoder.reportRequest("get_ad", delegate);
        FlashTimeUtils flashTimeUtils = FlashTimeUtils.Holder.INSTANCE;
        AdapterFactory factory = mFactory;
        String slotId = delegate.slotId();
        String placementId = (String) delegate.requestOptions().get(143);
        // With a blank placement id no adapter is built, and the method returns the 10002 "do not
        // found splash ad" error.
        if (!JsTagDecoder.isBlank(placementId)) {
            String lastFlashTime = FlashTimeUtils.getTimeData(JsTagDecoder.getKey(slotId, placementId), "FlashAdnTimeData");
            targetConjType = -1;
            if (!TextUtils.isEmpty(lastFlashTime)) {
                String[] record = JsTagDecoder.split(lastFlashTime, ";");
                // Only a record with exactly three ";"-separated parts sets the starting
                // advertiser type from its first part: "7;a;b" gives 7. Other records, or a
                // non-numeric first part, leave -1.
                if (record.length == 3) {
                    try {
                        targetConjType = Integer.valueOf(record[0]);
                    }
                    catch (NumberFormatException e) {
                        targetConjType = -1;
                    }
                }
            }
            int sortIndex = FlashTimeUtils.getSortIndex(slotId, placementId);
            HashMap<String, Object> map = new HashMap<String, Object>();
            androidx.appcompat.widget.a_2.c(targetConjType, map, "advertiser", sortIndex, "priority");
            map.put("slotId", slotId);
            map.put("placement_id", placementId);
            AdSlotConfig config = new AdSlotConfig();
            config.values = map;
            JsTagDecoder.applyOptions(config, delegate.requestOptions());
            // The advertiser value is read back after applyOptions, so the request options can
            // replace the value taken from the stored record.
            targetConjType = config.getInt("advertiser", 0);
            String adnAdId = delegate.adId();
            AdAdapter t = null;
            // Only advertiser type 1000 builds an adapter through the factory; every other type
            // leaves t null.
            switch (targetConjType) {
                case 14: {
                    t = null;
                    delegate.requestOptions();
                    break;
                }
                case 1000: {
                    delegate.requestOptions();
                    t = (AdAdapter) factory.create(adnAdId, config);
                }
            }
            // A created adapter listens to this controller and gets the application context and
            // source type 6 before its readiness is checked.
            if (null != t) {
                t.setListener(this);
                t.context = JsTagDecoder.appContext;
                t.sourceType = 6;
            }
            if (t != null && t.isReady()) {
                adapter = t;
            }
        }
        if (adapter != null) {
            adapter.adId = adId;
            mAdAdapterMap.put(adId, (T) adapter);
            AdError result = new AdError(200);
            JsTagDecoder.log(TAG, "获取闪屏广告成功");
            return result;
        }
        JsTagDecoder.log(TAG, "获取闪屏广告失败");
        // The same error is returned whether no placement id was set, no adapter was built or the
        // adapter was not ready.
        AdError e = new AdError(1002, 10002, "do not found splash ad");
        return e;
    }

    public void unregister(String adId_) {
        // Only detaches the adapter's view; the adapter stays in mAdAdapterMap and is released
        // only by destroy.
        JsTagDecoder.log(TAG, "unregister NativeAdView", adId_);
        AdAdapter adAdapter = mAdAdapterMap.get(adId_);
        if (null != adAdapter) {
            adAdapter.unregisterView();
        }
    }
}
