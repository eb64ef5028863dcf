/*
 * Serves as the host app's entry point into the channel SDK. initialize must run first. It checks
 * its arguments, sets up the base context, the config manager and the stat service, rotates the
 * active times stored in shared preferences, and creates the static instance once; until then,
 * getInstance throws. Most other methods forward to the ActivationSession and its request manager,
 * or write handlers and referrer data into the config manager. The constructor wires one
 * BackHandlerHub that the session and an activity lifecycle tracker share.
 */
package com.uc.channelsdk.activation.export;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.uc.channelsdk.activation.business.ActivationSession;
import com.uc.channelsdk.activation.business.ChannelSdkManager;
import com.uc.channelsdk.activation.business.SchemeRegistry;
import com.uc.channelsdk.activation.business.back.ActivityLifecycleTracker;
import com.uc.channelsdk.activation.business.back.BackHandlerHub;
import com.uc.channelsdk.base.business.BaseContextManager;
import com.uc.channelsdk.base.business.ProtocolField;
import com.uc.channelsdk.base.export.AbsManager;
import com.uc.channelsdk.base.export.ChannelGlobalSetting;
import com.uc.channelsdk.base.util.SPrefHelper;
import com.uc.channelsdk.base.util.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * bridge ,hst and sdk
 *
 */
public class Bridge extends AbsManager {

    /**
     * Single shared instance, set only by initialize, which stores the application context in it;
     * the lint suppression covers holding a Context in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    public static Bridge instance;

    // ----- 提供给Host的回调
    public IExtraHeaderFetcher extraHeaderFetcher;

    /**
     * Created in the constructor with the shared backHandler; most request and parse calls below
     * go through it.
     */
    public ActivationSession activationSession;
    public BackHandlerHub backHandler;

    public Bridge(Context context) {
        super(context);
        // The hub must exist before the session and the tracker, because both receive this same
        // instance.
        backHandler = new BackHandlerHub(context);
        activationSession = new ActivationSession(context, backHandler);
        //在这里注册一个 activity的生命周期监听，用于记录last page
        Application application = (Application) context;
        ActivityLifecycleTracker technicalTracker = new ActivityLifecycleTracker(backHandler);
        // initialize only builds a Bridge while instance is null, so through that path the
        // lifecycle callbacks are registered once per process.
        application.registerActivityLifecycleCallbacks(technicalTracker);
    }

    public static Bridge getInstance() {
        // Nothing is created lazily here: a null instance throws NullPointerException, so
        // initialize must be called first.
        if (instance == null) {
            throw new NullPointerException("Bridge instance is not created yet ," +
                    "Make sure you have initialised Bridge. " +
                    "[Consider Calling initialize(Context ctx) if you still have issue.]");
        }
        return instance;
    }

    public static void initialize(Context context, ActivationConfig config) {
        // A null context or config fails fast with NullPointerException, before any global state
        // is touched.
        if (context == null) {
            throw new NullPointerException("Pathfinder initialize error , Context is null");
        }
        if (config == null) {
            throw new NullPointerException("Pathfinder initialize error , ActivationConfig is null");
        }
        Context appContext = context.getApplicationContext();
        // The base context, app key, SDK config and stat service are set on every call, even after
        // instance exists, so a repeated call overwrites the earlier setup.
        BaseContextManager.getInstance().initAndroidContext(appContext);
        BaseContextManager.getInstance().setAppKey(config.getAppKey());
        ChannelSdkManager.getConfigManager().initSDKConfig(config);

        //如果显示调用了InitSDKConfig，并且传给了url，那么后续都以这个url为准
        String defaultUrl = ChannelGlobalSetting.getInstance().getServerUrl();
        // A non-empty server URL in the config wins; an empty or null one falls back to
        // ChannelGlobalSetting's URL for the stat service.
        String serverUrl = StringUtils.isEmpty(config.getServerUrl()) ? defaultUrl : config.getServerUrl();
        ChannelSdkManager.getStatService().init(context, config.isEnableStat(), config.getAppKey(), serverUrl);
        // The active-time bookkeeping and the construction run only on the first call in a
        // process; later calls skip both.
        if (instance == null) {
            // 上次记录的当前活跃时间即为上次活跃时间
            long lastActiveTime = SPrefHelper.getInstance(context).getLong("uclink_current_active_time", 0);
            SPrefHelper.getInstance(context).putLong("uclink_current_active_time", System.currentTimeMillis());
            SPrefHelper.getInstance(context).putLong("uclink_last_active_time", lastActiveTime);
            instance = new Bridge(context.getApplicationContext());
        }
    }

    /**
     * 向主动回退体系添加兼容的ischeme 如 ucnews://
     *
     * @param compatibleScheme
     */
    public void addCompatibleSchemes(String compatibleScheme) {
        // Empty or null schemes are ignored; duplicates are not filtered, so the same scheme can
        // be added twice.
        if (!StringUtils.isEmpty(compatibleScheme)) {
            SchemeRegistry.compatibleSchemes.add(compatibleScheme);
        }
    }

    public void cacheSessionToken() {
        // Only sets a flag on the request manager; nothing is sent here.
        activationSession.requestManager.cacheSessionToken = true;
    }

    public IExtraHeaderFetcher getExtraHeaderFetcher() {
        return extraHeaderFetcher;
    }

    @Override
    public String getPackageInfo(String pkg) {
        return ChannelSdkManager.getConfigManager().getHostPackageInfo(pkg);
    }

    public ActivationReferrerInfo getReferrerInfo() {
        // Returns the reference stored by updateReferrerInfo, or whatever the config manager held
        // before that call.
        return ChannelSdkManager.getConfigManager().referrerInfo;
    }

    /**
     * sdk 是否已经收集了足够的itemlist/utdid/deeplink用于渠道匹配？
     *
     * @return
     */
    public boolean hasGatheredEnoughPackageInfo() {
        return activationSession.hasGatheredEnoughPackageInfo();
    }

    /**
     * 初始化渠道
     * 判断是否需要进行激活请求获取渠道号
     *
     * @param intent
     * @return
     */
    public boolean initSession(Intent intent) {
        return activationSession.initSession(intent);
    }

    /**
     * 需要发送激活（新安装/权益用户安装/卸载重装）
     *
     * @return
     */
    public boolean needSendActivationRequest() {
        return activationSession.needSendActivationRequest();
    }

    /**
     * 已经准备好发送激活请求了
     *
     * @return
     * @see ActivationSession#onReadyToSendActivationRequest()
     */
    public boolean onReadyToSendActivationRequest() {
        return activationSession.onReadyToSendActivationRequest();
    }

    public boolean onReadyToSendReActivationRequest() {
        return activationSession.onReadyToSendReActivationRequest();
    }

    /**
     * 解析激活uc link
     * 在DebugActivity展示日志
     *
     * @param intent
     * @return
     */
    public UCLink parseUCLink(Intent intent) {
        // This overload always asks the session to log in the debug activity; the two-argument
        // form can turn that off.
        return activationSession.parseUCLink(intent, true);
    }

    /**
     * 解析激活uc link
     *
     * @param intent
     * @param showLogInDebugActivity 是否在DebugActivity展示日志
     * @return
     */
    public UCLink parseUCLink(Intent intent, boolean showLogInDebugActivity) {
        return activationSession.parseUCLink(intent, showLogInDebugActivity);
    }

    /**
     * 只进行UCLink解析，并不触发匹配和激活等其他的任何操作。
     *
     * @param intent
     * @return
     */
    public UCLink parseUCLinkStandalone(Intent intent) {
        return activationSession.parseUCLinkStandalone(intent);
    }

    public void sendAdditionalInfoRequestNoSession() {
        activationSession.requestManager.sendAdditionalInfoRequestNoSession();
    }

    /**
     * 发起归因接口请求
     */
    public void sendAttributionRequest() {
        activationSession.requestManager.sendAttributionRequest();
    }

    /**
     * 向服务端请求，不再提供个性化推荐服务
     */
    public void sendDisagreeRequest() {
        activationSession.requestManager.sendDisagreeRequest();
    }

    /**
     * 向服务端请求，用于查询当前deviceId是否正确
     */
    public void sendQueryUtdidRequest() {
        activationSession.requestManager.sendQueryUtdidRequest();
    }

    public void setAttributionMatchHandler(AttributionMatchHandler handler) {
        activationSession.requestManager.attributionMatchHandler = handler;
    }

    /**
     * 动态添加一到多个回退按钮的内容
     * 规则 ：app名字1:内容1;app名字2:内容2;app名字3:内容3...
     */
    public void setBackDescConfig(String desc) {
        // Parses name:content pairs separated by ';' and silently skips pieces that are empty or
        // don't split into exactly two parts on ':'. Example: "A:x;B;C:y:z;D:w" stores only A->x
        // and D->w, because B has one part and C has three. A piece like ":x" passes with an empty
        // name.
        if (StringUtils.isEmpty(desc)) {
            return;
        }
        String[] descStr = desc.split(";");
        // An input made only of ';' splits into an empty array and returns here.
        if (descStr == null || descStr.length == 0) {
            return;
        }
        for (String s : descStr) {
            if (!StringUtils.isEmpty(s)) {
                String[] splits = s.split(":");
                if (splits != null && splits.length == 2) {
                    backHandler.putBackDesc(splits[0], splits[1]);
                }
            }
        }
    }

    public void setBackIconConfig(String appName, int icon) {
        // Stores an icon id for an app name in the back handler without checking either value.
        backHandler.putBackIcon(appName, icon);
    }

    public void setChannelMatchHandler(ChannelMatchHandler handler) {
        activationSession.requestManager.channelMatchHandler = handler;
    }

    public void setChannelPostInfoHandler(ChannelPostInfoHandler handler) {
        activationSession.requestManager.channelPostInfoHandler = handler;
    }

    public void setDisagreeHandler(DisagreeHandler handler) {
        activationSession.requestManager.disagreeHandler = handler;
    }

    public void setExtraHeaderFetcher(IExtraHeaderFetcher fetcher) {
        this.extraHeaderFetcher = fetcher;
    }

    public void setPackageVersionObserver(PackageVersionObserver observer){
        ChannelSdkManager.getConfigManager().packageVersionObserver = observer;
    }

    public void setQueryDeviceInfoHandler(QueryDeviceInfoHandler handler) {
        activationSession.requestManager.queryDeviceInfoHandler = handler;
    }

    public void setUCLinkParseListener(UCLinkParseListener listener) {
        // Sets the listener on the session's dispatcher and hands that same dispatcher to the
        // request manager, so results from either path reach this listener. Passing null makes
        // dispatchResult skip the callback on both paths.
        activationSession.resultDispatcher.listener = listener;
        activationSession.requestManager.resultDispatcher = activationSession.resultDispatcher;
    }

    /**
     * 给sdk归因使用的信息，eg:最后更新时间等
     */
    public void updateAdjustInfo(ProtocolField.AdjustInfo adjustInfo) {
        ChannelSdkManager.getConfigManager().adjustInfo = adjustInfo;
    }

    /**
     * 通用归因信息
     */
    public void updateCommonReferrerInfo(CommonReferrerInfo referrerInfo) {
        ChannelSdkManager.getConfigManager().commonReferrerInfo = referrerInfo;
    }

    @Override
    public void updatePackageInfo(String pkg, String version) {
        // Paired with getPackageInfo; both forward to the config manager.
        ChannelSdkManager.getConfigManager().updateHostPackageInfo(pkg, version);
    }

    /**
     * 当Host 进行了渠道匹配，将渠道信息传入Sdk
     */
    public void updateReferrerInfo(ActivationReferrerInfo referrerInfo) {
        // Replaces the held referrer object outright; later getReferrerInfo calls return this same
        // reference.
        ChannelSdkManager.getConfigManager().referrerInfo = referrerInfo;
    }

    public void updateServiceInfo(List<ActivationServiceInfo> infos) {
        // The list reference is stored as given, not copied.
        ChannelSdkManager.getConfigManager().serviceInfos = infos;
    }

    /**
     * 外部应用对返回消息进行回调
     */
    public interface UCLinkParseListener {
        /**
         * Called by UCLinkResultDispatcher after any back-view handling, possibly with a null
         * link.
         */
        void onParseFinish(UCLink ucLink);
    }

    public interface IExtraHeaderFetcher {
        /**
         * Host callback that returns extra headers for a request URL and also receives a cached
         * session token.
         */
        Map<String, String> getExtraHeaderMap(String url, String cachedSessionToken);
    }

    public static abstract class AttributionMatchHandler {
        /**
         * Optional hook with an empty default; only onReceiveAttributionMatchResult must be
         * implemented.
         */
        public void onRequest(AttributionRequestInfo requestInfo) {

        }

        public abstract void onReceiveAttributionMatchResult(int status, MatchRuleResult matchRuleResult, ProtocolField.AdjustInfo adjustInfo);
    }

    public static abstract class DisagreeHandler {
        public abstract void onDisagreeResult(int status, DisagreeResult disagreeResult);
    }

    public static abstract class QueryDeviceInfoHandler {
        public void onRequest(RequestInfo requestInfo) {

        }

        public abstract void onReceiveDeviceInfo(int status, QueryDeviceInfo deviceInfo);
    }

    public static abstract class ChannelPostInfoHandler {
        public void onRequest(RequestInfo requestInfo) {

        }

        public abstract void onPostInfoResult(int status, PostInfoResult postInfoResult);
    }

    /**
     * Status codes are 0 for success and 1 to 3 for network, parse and device-info errors. The
     * documented requestType values 0 to 2 equal ChannelMatchResult's NEW_INSTALL, REPLACE_INSTALL
     * and RETICENT_USER constants.
     */
    public static abstract class ChannelMatchHandler {

        /**
         * 网络请求错误
         */
        public final static int NET_WORK_ERROR = 1;

        /**
         * 解析激活数据错误
         */
        public final static int PARSE_ERROR = 2;

        /**
         * 采集设备信息错误
         */
        public final static int COLLECT_DEVICE_INFO_ERROR = 3;

        /**
         * 请求成功
         */
        public final static int SUCCESS = 0;

        public void onRequest(RequestInfo requestInfo) {

        }

        /**
         * 接收到激活结果
         *
         * @param status
         * @param requestType 0->新安装/正常激活 1->升级安装 2->权益用户正常激活
         * @param result
         */
        public abstract void onReceiveMatchResult(int status, int requestType, ChannelMatchResult result);

    }

    /**
     * 外部应用配置发送的版本信息
     */
    public interface PackageVersionObserver {
        /**
         *新安装
         *
         * @return
         */
        boolean isNewInstall();

        /**
         *升级安装
         *
         * @return
         */
        boolean isReplaceInstall();

        /**
         * 重试场景
         *
         * @return
         */
        boolean isRetryRequest();
    }
}
