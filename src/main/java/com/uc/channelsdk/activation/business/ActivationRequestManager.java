package com.uc.channelsdk.activation.business;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;

import com.uc.channelsdk.activation.business.back.UCLinkResultDispatcher;
import com.uc.channelsdk.activation.export.ActivationReferrerInfo;
import com.uc.channelsdk.activation.export.ActivationServiceInfo;
import com.uc.channelsdk.activation.export.ActivationServiceResponse;
import com.uc.channelsdk.activation.export.AttributionRequestInfo;
import com.uc.channelsdk.activation.export.Bridge;
import com.uc.channelsdk.activation.export.ChannelMatchResult;
import com.uc.channelsdk.activation.export.CommonReferrerInfo;
import com.uc.channelsdk.activation.export.DisagreeResult;
import com.uc.channelsdk.activation.export.MatchRuleResult;
import com.uc.channelsdk.activation.export.PostInfoResult;
import com.uc.channelsdk.activation.export.QueryDeviceInfo;
import com.uc.channelsdk.activation.export.RequestInfo;
import com.uc.channelsdk.activation.export.UCLink;
import com.uc.channelsdk.base.business.AbsServerRequest;
import com.uc.channelsdk.base.business.BaseContextManager;
import com.uc.channelsdk.base.business.ProtocolField;
import com.uc.channelsdk.base.business.ServerRequestHandler;
import com.uc.channelsdk.base.export.ChannelGlobalSetting;
import com.uc.channelsdk.base.export.Const;
import com.uc.channelsdk.base.export.IEncryptAdapter;
import com.uc.channelsdk.base.util.Logger;
import com.uc.channelsdk.base.util.SPrefHelper;
import com.uc.channelsdk.base.util.StringUtils;
import com.uc.channelsdk.base.util.SystemObserver;
import com.uc.channelsdk.base.util.SystemUtils;
import com.uc.channelsdk.base.util.json.JsonHelper;
import com.uc.channelsdk.base.util.json.JsonParseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the channel server requests from what the host handed to Bridge, sends them one after
 * another and hands each result to its handler on the main thread.
 */
public class ActivationRequestManager {

    public static final String SDK_VERSION = "1.5.98-intl";

    public final Context context;
    public final ServerRequestHandler requestHandler = new ServerRequestHandler(ServerRequestHandler.TYPE_SINGLE_TASK);

    /**
     * When set, the session token of an activation answer is kept and sent with later requests.
     */
    public boolean cacheSessionToken;
    public UCLink ucLink;
    public UCLinkResultDispatcher resultDispatcher;
    public Bridge.ChannelMatchHandler channelMatchHandler;
    public Bridge.AttributionMatchHandler attributionMatchHandler;
    public Bridge.ChannelPostInfoHandler channelPostInfoHandler;
    public Bridge.DisagreeHandler disagreeHandler;
    public Bridge.QueryDeviceInfoHandler queryDeviceInfoHandler;

    public ActivationRequestManager(Context context) {
        this.context = context;
    }

    public void sendActivationRequest(int requestType, boolean retry) {
        requestHandler.submit(new ActivationServerRequest(Const.PATH_SDK_ACTIVE, requestType, retry));
    }

    public void sendReActivationRequest() {
        requestHandler.submit(new ActivationServerRequest(Const.PATH_SDK_REACTIVE, ChannelMatchResult.RE_ACTIVE_REQUEST, false));
    }

    public void sendAdditionalInfoRequestNoSession() {
        requestHandler.submit(new ChannelServerRequest(Const.PATH_SDK_POST_INFO, ProtocolField.AdditionalInfoResponse.class) {
            @Override
            public Object buildRequest() {
                ProtocolField.AdditionalRequest request = new ProtocolField.AdditionalRequest();
                request.packageInfo = buildPackageInfo();
                request.deviceInfo = buildDeviceInfo();
                request.sdkInfo = buildSdkInfo();
                request.referrerInfo = buildReferrerInfo();
                request.serviceInfos = buildServiceInfos();
                request.activeTime = getActiveTime();
                return request;
            }

            @Override
            public void onRequest(Object request) {
                ProtocolField.AdditionalRequest additionalRequest = (ProtocolField.AdditionalRequest) request;
                if (channelPostInfoHandler != null) {
                    channelPostInfoHandler.onRequest(buildRequestInfo(path, additionalRequest.packageInfo, additionalRequest.deviceInfo, null));
                }
            }

            @Override
            public void onResult(Object data, int resultCode) {
                PostInfoResult result = new PostInfoResult();
                result.costTime = getCostTime();
                ProtocolField.AdditionalInfoResponse response = (ProtocolField.AdditionalInfoResponse) data;
                if (response != null) {
                    result.status = response.status;
                    result.originUtdid = response.originUtdid;
                    result.activeTimestamp = response.activeTimestamp;
                }
                if (channelPostInfoHandler != null) {
                    channelPostInfoHandler.onPostInfoResult(resultCode, result);
                }
            }
        });
    }

    public void sendAttributionRequest() {
        requestHandler.submit(new ChannelServerRequest(Const.PATH_SDK_ATTRIBUTION, ProtocolField.AttributionResponse.class) {
            @Override
            public Object buildRequest() {
                ProtocolField.AttributionRequest request = new ProtocolField.AttributionRequest();
                request.packageInfo = buildPackageInfo();
                request.deviceInfo = buildDeviceInfo();
                request.sdkInfo = buildSdkInfo();
                request.adjustInfo = ChannelSdkManager.getConfigManager().adjustInfo;
                return request;
            }

            @Override
            public void onRequest(Object request) {
                ProtocolField.AttributionRequest attributionRequest = (ProtocolField.AttributionRequest) request;
                if (attributionMatchHandler == null) {
                    return;
                }
                AttributionRequestInfo info = new AttributionRequestInfo();
                if (attributionRequest.adjustInfo != null) {
                    info.network = attributionRequest.adjustInfo.network;
                    info.campaign = attributionRequest.adjustInfo.campaign;
                    info.adgroup = attributionRequest.adjustInfo.adgroup;
                    info.creative = attributionRequest.adjustInfo.creative;
                }
                info.imsi = attributionRequest.deviceInfo.imsi;
                info.localCountry = attributionRequest.deviceInfo.localCountry;
                attributionMatchHandler.onRequest(info);
            }

            @Override
            public void onResult(Object data, int resultCode) {
                ProtocolField.AdjustInfo adjustInfo = ChannelSdkManager.getConfigManager().adjustInfo;
                ProtocolField.AttributionResponse response = (ProtocolField.AttributionResponse) data;
                MatchRuleResult result = response == null ? null : matchRule(response.matchRules, adjustInfo);
                if (attributionMatchHandler != null) {
                    attributionMatchHandler.onReceiveAttributionMatchResult(resultCode, result, adjustInfo);
                }
            }
        });
    }

    public void sendDisagreeRequest() {
        requestHandler.submit(new ChannelServerRequest(Const.PATH_SDK_ACTIVE, ProtocolField.DisagreeResponse.class) {
            @Override
            public String getRequestUrl() {
                String disagreeServerUrl = ChannelGlobalSetting.getInstance().getDisagreeServerUrl();
                return StringUtils.isEmpty(disagreeServerUrl) ? "" : disagreeServerUrl + path;
            }

            @Override
            public Object buildRequest() {
                ProtocolField.DisagreeRequest request = new ProtocolField.DisagreeRequest();
                request.packageInfo = buildPackageInfo();
                request.deviceInfo = buildDeviceInfo();
                request.sdkInfo = buildSdkInfo();
                request.referrerInfo = buildReferrerInfo();
                return request;
            }

            @Override
            public void onRequest(Object request) {
            }

            @Override
            public void onResult(Object data, int resultCode) {
                DisagreeResult result = new DisagreeResult();
                result.costTime = getCostTime();
                ProtocolField.DisagreeResponse response = (ProtocolField.DisagreeResponse) data;
                if (response != null) {
                    result.sessionToken = response.sessionToken;
                    if (response.matchResult != null) {
                        result.ch = response.matchResult.ch;
                        result.matchType = response.matchResult.matchType;
                    }
                    if (response.extraInfo != null) {
                        result.deeplink = response.extraInfo.deeplink;
                        result.initConfig = response.extraInfo.initConfig;
                    }
                }
                if (disagreeHandler != null) {
                    disagreeHandler.onDisagreeResult(resultCode, result);
                }
            }
        });
    }

    public void sendQueryUtdidRequest() {
        requestHandler.submit(new ChannelServerRequest(Const.PATH_SDK_UTDID_REWRITE, ProtocolField.QueryDeviceInfoResponse.class) {
            @Override
            public Object buildRequest() {
                ProtocolField.QueryDeviceInfoRequest request = new ProtocolField.QueryDeviceInfoRequest();
                request.localInfo = buildLocalInfo(fingerPrint);
                request.packageInfo = buildPackageInfo();
                request.deviceInfo = buildDeviceInfo();
                request.sdkInfo = buildSdkInfo();
                request.activeTime = getActiveTime();
                return request;
            }

            @Override
            public void onRequest(Object request) {
                ProtocolField.QueryDeviceInfoRequest queryRequest = (ProtocolField.QueryDeviceInfoRequest) request;
                if (queryDeviceInfoHandler != null) {
                    RequestInfo info = buildRequestInfo(path, queryRequest.packageInfo, queryRequest.deviceInfo, null);
                    info.fingerPrint = fingerPrint;
                    queryDeviceInfoHandler.onRequest(info);
                }
            }

            @Override
            public void onResult(Object data, int resultCode) {
                QueryDeviceInfo deviceInfo = new QueryDeviceInfo();
                deviceInfo.costTime = getCostTime();
                ProtocolField.QueryDeviceInfoResponse response = (ProtocolField.QueryDeviceInfoResponse) data;
                if (response != null && response.utdidInfo != null) {
                    ProtocolField.ExtraUtdidInfo info = response.utdidInfo;
                    deviceInfo.utdid = info.utdid;
                    deviceInfo.inactiveDays = info.inactiveDays;
                    deviceInfo.activeTimeStamp = info.activeTimestamp;
                    deviceInfo.originUtdid = info.originUtdid;
                    deviceInfo.originInactiveDays = info.originInActiveDays;
                    deviceInfo.originTimeStamp = info.originActiveTimestamp;
                }
                if (queryDeviceInfoHandler != null) {
                    queryDeviceInfoHandler.onReceiveDeviceInfo(resultCode, deviceInfo);
                }
            }
        });
    }

    /**
     * The heaviest rule whose name lists all hold the attribution's names; an empty list holds
     * any name. Null when no rule fits.
     */
    public static MatchRuleResult matchRule(List<ProtocolField.MatchRule> rules, ProtocolField.AdjustInfo adjustInfo) {
        if (rules == null) {
            return null;
        }
        ProtocolField.AdjustInfo info = adjustInfo != null ? adjustInfo : new ProtocolField.AdjustInfo();
        MatchRuleResult best = null;
        for (ProtocolField.MatchRule rule : rules) {
            if (rule != null && holds(rule.networkNames, info.network) && holds(rule.campaignNames, info.campaign)
                    && holds(rule.adgroupNames, info.adgroup) && (best == null || rule.weight > best.weight)) {
                best = new MatchRuleResult();
                best.weight = rule.weight;
                best.deeplink = rule.deeplink;
            }
        }
        return best;
    }

    private static boolean holds(List<String> names, String name) {
        return names == null || names.isEmpty() || names.contains(name);
    }

    private String hostInfo(String key) {
        return ChannelSdkManager.getConfigManager().getHostPackageInfo(key);
    }

    ProtocolField.PackageInfo buildPackageInfo() {
        ProtocolField.PackageInfo info = new ProtocolField.PackageInfo();
        info.pkg = SystemObserver.getPackageName(context);
        info.ver = SystemObserver.getVersionName(context);
        info.appKey = BaseContextManager.getInstance().getAppKey();
        info.aid = hostInfo(Const.PACKAGE_INFO_AID);
        info.lang = hostInfo(Const.PACKAGE_INFO_LANG);
        info.ch = hostInfo(Const.PACKAGE_INFO_CH);
        info.sn = hostInfo(Const.PACKAGE_INFO_SN);
        info.pver = hostInfo(Const.PACKAGE_INFO_PVER);
        info.sver = hostInfo(Const.PACKAGE_INFO_SVER);
        info.cid = hostInfo(Const.PACKAGE_INFO_CID);
        info.bid = hostInfo(Const.PACKAGE_INFO_BID);
        info.bseq = hostInfo(Const.PACKAGE_INFO_BUILD_SEQ);
        info.bmode = hostInfo(Const.PACKAGE_INFO_BMODE);
        info.btype = hostInfo(Const.PACKAGE_INFO_BTYPE);
        info.flag = hostInfo(Const.PACKAGE_INFO_FLAG);
        return info;
    }

    ProtocolField.DeviceInfo buildDeviceInfo() {
        ProtocolField.DeviceInfo info = new ProtocolField.DeviceInfo();
        String[] ips = SystemObserver.getLocalIpAddresses();
        String hostIp = hostInfo(Const.DEVICE_INFO_HOST_IP);
        String hostIpV6 = hostInfo(Const.DEVICE_INFO_HOST_IP_V6);
        info.ip = hostIp != null ? hostIp : ips != null ? ips[0] : "";
        info.ipV6 = hostIpV6 != null ? hostIpV6 : ips != null ? ips[1] : "";
        info.model = SystemObserver.getPhoneModel();
        info.brand = SystemObserver.getPhoneBrand();
        info.release = SystemObserver.getAndroidRelease();
        info.buildId = SystemObserver.getBuildId();
        Point screenSize = SystemObserver.getRealScreenSize(context);
        if (screenSize != null) {
            info.screensize = screenSize.x + "x" + screenSize.y;
        }
        info.ua = SystemObserver.generateDefaultUA();
        info.localCountry = SystemObserver.getSystemCountry();
        info.mac = SystemObserver.getMacAddress();
        info.androidID = SystemObserver.getAndroidID(context);
        info.imei = SystemObserver.getIMEI(context);
        info.imsi = SystemObserver.getIMSI(context);
        info.utdid = hostInfo(Const.DEVICE_INFO_UTDID);
        info.utUtdid = hostInfo(Const.DEVICE_INFO_UT_UTDID);
        info.oaid = hostInfo(Const.DEVICE_INFO_OAID);
        info.appInstanceId = hostInfo(Const.DEVICE_INFO_FIREBASE_APP_INSTANCE_ID);
        info.umidToken = hostInfo(Const.DEVICE_INFO_UMID_TOKEN);
        return info;
    }

    static ProtocolField.SDKInfo buildSdkInfo() {
        ProtocolField.SDKInfo info = new ProtocolField.SDKInfo();
        info.ver = SDK_VERSION;
        info.type = SystemObserver.getOS();
        return info;
    }

    static ProtocolField.LocalInfo buildLocalInfo(String fingerPrint) {
        ProtocolField.LocalInfo info = new ProtocolField.LocalInfo();
        info.fingerPrint = fingerPrint;
        return info;
    }

    /**
     * The host's activation referrer first, the common referrer for what it leaves open; null
     * when the host gave neither.
     */
    ProtocolField.ReferrerInfo buildReferrerInfo() {
        ActivationReferrerInfo referrer = ChannelSdkManager.getConfigManager().referrerInfo;
        CommonReferrerInfo common = ChannelSdkManager.getConfigManager().commonReferrerInfo;
        if (referrer == null && common == null) {
            return null;
        }
        ProtocolField.ReferrerInfo info = new ProtocolField.ReferrerInfo();
        if (common != null) {
            info.ch = common.getChannel();
            info.channel = common.getChannel();
            info.callerPackage = common.getCallerPackage();
            info.callerUrl = common.getCallerUrl();
            info.callerSrcCh = common.getCallerSrcCh();
            info.firstInstallTime = common.getFirstInstallTime();
            info.installTime = common.getInstallTime();
            info.lastUpdateTime = common.getLastUpdateTime();
            info.enterTime = common.getEnterTime();
            info.downloadTime = common.getDownloadTime();
            info.installPackage = common.getInstallPackage();
            info.type = common.getType();
            info.referrer = common.getReferrer();
        }
        if (referrer != null) {
            if (referrer.getCh() != null) {
                info.ch = referrer.getCh();
            }
            info.installVersion = referrer.getInstallVersion();
            if (referrer.getFirstInstallTime() != null) {
                info.firstInstallTime = referrer.getFirstInstallTime();
            }
            info.installReferrer = referrer.getInstallReferrer();
            info.clickTime = referrer.getClickTime();
            info.deeplink = referrer.getDeeplink();
            info.deferredDeeplink = referrer.getDeferredDeeplink();
            info.instantParam = referrer.getInstantParam();
            info.serverFirstInstallTime = referrer.getServerFirstInstallTime();
            info.serverClickTime = referrer.getServerClickTime();
        }
        return info;
    }

    List<ProtocolField.ServiceInfo> buildServiceInfos() {
        List<ActivationServiceInfo> serviceInfos = ChannelSdkManager.getConfigManager().serviceInfos;
        if (serviceInfos == null) {
            return null;
        }
        List<ProtocolField.ServiceInfo> infos = new ArrayList<>();
        for (ActivationServiceInfo serviceInfo : serviceInfos) {
            ProtocolField.ServiceInfo info = new ProtocolField.ServiceInfo();
            info.serviceName = serviceInfo.getServiceName();
            info.serviceMessage = serviceInfo.getServiceMessage();
            info.shouldMatch = serviceInfo.isShouldMatch();
            infos.add(info);
        }
        return infos;
    }

    String getActiveTime() {
        return String.valueOf(SPrefHelper.getInstance(context).getLong(SPrefHelper.KEY_CURRENT_ACTIVE_TIME, 0));
    }

    String getCachedSessionToken() {
        return cacheSessionToken ? SPrefHelper.getInstance(context).getString(SPrefHelper.KEY_SESSION_TOKEN, null) : null;
    }

    RequestInfo buildRequestInfo(String api, ProtocolField.PackageInfo packageInfo, ProtocolField.DeviceInfo deviceInfo,
                                 String sessionToken) {
        RequestInfo info = new RequestInfo(api);
        info.sdkVer = SDK_VERSION;
        info.ch = packageInfo.ch;
        info.flag = packageInfo.flag;
        info.btype = packageInfo.btype;
        info.cid = packageInfo.cid;
        info.bid = packageInfo.bid;
        info.utdid = deviceInfo.utdid;
        info.utUtdid = deviceInfo.utUtdid;
        info.imsi = deviceInfo.imsi;
        info.localCountry = deviceInfo.localCountry;
        info.oaid = deviceInfo.oaid;
        info.appInstanceId = deviceInfo.appInstanceId;
        info.umidToken = deviceInfo.umidToken;
        info.sessionToken = sessionToken;
        info.serviceInfos = ChannelSdkManager.getConfigManager().serviceInfos;
        ActivationReferrerInfo referrer = ChannelSdkManager.getConfigManager().referrerInfo;
        if (referrer != null) {
            info.deferredDeeplink = referrer.getDeferredDeeplink();
        }
        return info;
    }

    /**
     * A request to the channel server: its path on the configured server URL, the host's extra
     * headers, and an answer of responseClass, decrypted first when an encrypt adapter is set.
     */
    public abstract class ChannelServerRequest extends AbsServerRequest {
        public final String path;
        public final Class<?> responseClass;
        public String fingerPrint;

        public ChannelServerRequest(String path, Class<?> responseClass) {
            this.path = path;
            this.responseClass = responseClass;
        }

        @Override
        public String getRequestUrl() {
            return ChannelSdkManager.getConfigManager().getServerUrl() + path;
        }

        /**
         * The fingerprint is what the download page left on the clipboard.
         */
        @Override
        public void prepareRequestData() {
            super.prepareRequestData();
            fingerPrint = SystemUtils.getClipboardText();
            Bridge bridge = Bridge.instance;
            if (bridge != null && bridge.getExtraHeaderFetcher() != null) {
                Map<String, String> headers = bridge.getExtraHeaderFetcher().getExtraHeaderMap(getRequestUrl(), getCachedSessionToken());
                if (headers != null) {
                    headerInfo = new HashMap<>(headers);
                }
            }
        }

        @Override
        public Object parseResponseString(String content) {
            IEncryptAdapter encryptAdapter = ChannelGlobalSetting.getInstance().getEncryptAdapter();
            if (encryptAdapter != null && content != null) {
                content = encryptAdapter.decrypt(content);
            }
            if (StringUtils.isEmpty(content)) {
                return null;
            }
            try {
                return JsonHelper.fromJson(content, responseClass);
            } catch (JsonParseException e) {
                Logger.e("ChannelSDK", "parse response error", e);
                return null;
            }
        }
    }

    /**
     * Activation (path PATH_SDK_ACTIVE) and re-activation (PATH_SDK_REACTIVE). A successful
     * activation marks this version code as activated.
     */
    public class ActivationServerRequest extends ChannelServerRequest {
        public final int requestType;
        public final boolean retry;

        public ActivationServerRequest(String path, int requestType, boolean retry) {
            super(path, ProtocolField.ActivationResponse.class);
            this.requestType = requestType;
            this.retry = retry;
        }

        @Override
        public Object buildRequest() {
            ProtocolField.ActivationRequest request = new ProtocolField.ActivationRequest();
            request.packageInfo = buildPackageInfo();
            request.deviceInfo = buildDeviceInfo();
            request.sdkInfo = buildSdkInfo();
            request.localInfo = buildLocalInfo(fingerPrint);
            request.referrerInfo = buildReferrerInfo();
            request.serviceInfos = buildServiceInfos();
            request.activeTime = getActiveTime();
            request.sessionToken = getCachedSessionToken();
            request.multiSegment = ChannelSdkManager.getConfigManager().config != null
                    && ChannelSdkManager.getConfigManager().config.isRequestMultiSegment();
            ProtocolField.ActivationExtraInfo extraInfo = new ProtocolField.ActivationExtraInfo();
            extraInfo.isNew = requestType == ChannelMatchResult.NEW_INSTALL_REQUEST ? "1" : "0";
            extraInfo.isCover = requestType == ChannelMatchResult.REPLACE_INSTALL_REQUEST ? "1" : "0";
            extraInfo.isEmptyRetry = retry ? "1" : "0";
            extraInfo.timestamp = String.valueOf(System.currentTimeMillis());
            request.extraInfo = extraInfo;
            return request;
        }

        @Override
        public void onRequest(Object request) {
            if (channelMatchHandler == null) {
                return;
            }
            ProtocolField.ActivationRequest activationRequest = (ProtocolField.ActivationRequest) request;
            RequestInfo info = buildRequestInfo(path, activationRequest.packageInfo, activationRequest.deviceInfo,
                    activationRequest.sessionToken);
            info.requestType = requestType;
            info.fingerPrint = fingerPrint;
            info.isNew = activationRequest.extraInfo.isNew;
            info.isCover = activationRequest.extraInfo.isCover;
            info.isEmptyRetry = activationRequest.extraInfo.isEmptyRetry;
            channelMatchHandler.onRequest(info);
        }

        @Override
        public void onResult(Object data, int resultCode) {
            ProtocolField.ActivationResponse response = (ProtocolField.ActivationResponse) data;
            if (resultCode == ServerRequestHandler.SUCCESS) {
                if (cacheSessionToken && !StringUtils.isEmpty(response.sessionToken)) {
                    SPrefHelper.getInstance(context).putString(SPrefHelper.KEY_SESSION_TOKEN, response.sessionToken);
                }
                if (requestType != ChannelMatchResult.RE_ACTIVE_REQUEST) {
                    SPrefHelper.getInstance(context).putInt(SPrefHelper.KEY_VERSION_CODE, SystemObserver.getVersionCode(context));
                }
            }
            ChannelMatchResult result = toMatchResult(response);
            if (channelMatchHandler != null) {
                channelMatchHandler.onReceiveMatchResult(resultCode, requestType, result);
            }
            // A deferred deeplink from the server reaches the host like a UCLink that opened the app
            if (resultDispatcher != null && !StringUtils.isEmpty(result.originDeeplink)) {
                resultDispatcher.dispatchResult(UCLink.parse(Uri.parse(result.originDeeplink)), true, false);
            }
        }

        private ChannelMatchResult toMatchResult(ProtocolField.ActivationResponse response) {
            ChannelMatchResult result = new ChannelMatchResult();
            result.requestType = requestType;
            result.costTime = getCostTime();
            result.ucLink = ucLink;
            if (response == null) {
                return result;
            }
            result.originUtdid = response.originUtdid;
            if (response.matchResult != null) {
                result.result = response.matchResult.result;
                result.ch = response.matchResult.ch;
                result.bid = response.matchResult.bid;
                result.btype = response.matchResult.btype;
                result.matchType = response.matchResult.matchType;
            }
            ProtocolField.ExtraInfo extraInfo = response.extraInfo;
            if (extraInfo != null) {
                result.activeTimestamp = extraInfo.activeTimestamp;
                result.inActiveDays = extraInfo.inActiveDays;
                result.oneid = extraInfo.oneid;
                result.cid = extraInfo.cid;
                result.realtimeConfig = extraInfo.realtimeConfig;
                result.cmsConfig = extraInfo.cmsConfig;
                result.installationFeatureLevel = extraInfo.installationFeatureLevel;
                result.xssUserLevel = extraInfo.xssUserLevel;
                result.xssUserDegree = extraInfo.xssUserDegree;
                result.originDeeplink = extraInfo.deeplink;
            }
            if (response.serviceResult != null) {
                result.serviceResponses = new ArrayList<>();
                for (ProtocolField.ServiceResult serviceResult : response.serviceResult) {
                    ActivationServiceResponse serviceResponse = new ActivationServiceResponse();
                    serviceResponse.setServiceName(serviceResult.serviceName);
                    serviceResponse.setResponseData(serviceResult.resultMessage);
                    result.serviceResponses.add(serviceResponse);
                }
            }
            return result;
        }
    }
}
