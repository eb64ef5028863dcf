/*
 * Declares the JSON shapes sent to and read from the server as plain public-field classes nested
 * in one holder. Each field's @JsonName gives the key it maps to, so a Java name may differ from
 * its key (fingerPrint travels as "fp", for example). Every request type here is built from the
 * shared PackageInfo, DeviceInfo and SDKInfo blocks, plus LocalInfo, ReferrerInfo, ServiceInfo,
 * AdjustInfo or AdInfo as each call needs; responses nest result and extra-info objects. List
 * fields also name their element class through listParameterType, since Java erases generic
 * element types at runtime. The classes hold no logic or validation, and any field never assigned
 * keeps its Java default of null, 0 or false.
 */
package com.uc.channelsdk.base.business;

import com.uc.channelsdk.base.util.json.JsonName;

import java.util.List;

/**
 * Serves only as a namespace: it has no fields or methods of its own, and each nested class is
 * static so it can be created without a ProtocolField instance.
 */
public class ProtocolField {
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ utdid
    // start~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    public static final class AttributionRequest {
        /**
         * Attribution request body: the three shared blocks plus AdjustInfo, each carried as a
         * nested JSON object under its own key.
         */
        @JsonName("packageInfo")
        public PackageInfo packageInfo;

        @JsonName("deviceInfo")
        public DeviceInfo  deviceInfo;

        @JsonName("sdkInfo")
        public SDKInfo     sdkInfo;

        @JsonName("adjustInfo")
        public AdjustInfo  adjustInfo;

        // AttributionRequest
    }

    public static final class AdjustInfo {
        /**
         * The Java names drop the "Name" suffix that the keys carry, so network is read and
         * written as "networkName", adgroup as "adgroupName", and so on; renaming a field does not
         * change the wire key.
         */
        @JsonName("networkName")
        public String network;

        @JsonName("adgroupName")
        public String adgroup;

        @JsonName("campaignName")
        public String campaign;

        @JsonName("creativeName")
        public String creative;

        // AdjustInfo
    }

    public static final class AttributionResponse {
        /**
         * The field is matchRules but the key is "matchRuleList", and listParameterType tells the
         * JSON helper to build each element as a MatchRule.
         */
        @JsonName(value = "matchRuleList", listParameterType = MatchRule.class)
        public List<MatchRule> matchRules;
    }

    public static final class MatchRule {
        /**
         * Pairs a weight and a deeplink with lists of adgroup, campaign and network names, the
         * same three kinds of name AdjustInfo carries; no comparison between them happens in this
         * class.
         */
        @JsonName("weight")
        public int          weight;

        /**
         * These lists declare no listParameterType, so their elements are typed only by the erased
         * List<String> declaration.
         */
        @JsonName("adgroupNames")
        public List<String> adgroupNames;

        @JsonName("campaignNames")
        public List<String> campaignNames;

        @JsonName("networkNames")
        public List<String> networkNames;

        @JsonName("deeplink")
        public String       deeplink;

        // MatchRule
    }

    public static final class QueryDeviceInfoRequest {

        /**
         * Same shared blocks as AttributionRequest, but with LocalInfo in place of AdjustInfo and
         * an activeTime held as a string.
         */
        @JsonName("localInfo")
        public LocalInfo   localInfo;

        @JsonName("packageInfo")
        public PackageInfo packageInfo;

        @JsonName("deviceInfo")
        public DeviceInfo  deviceInfo;

        @JsonName("sdkInfo")
        public SDKInfo     sdkInfo;

        @JsonName("activeTime")
        public String      activeTime;

    }

    public static final class QueryDeviceInfoResponse {

        /**
         * The key "extraInfo" decodes into ExtraUtdidInfo here, while ActivationResponse decodes
         * the same key into ExtraInfo, so the target class depends on which response type is
         * parsed.
         */
        @JsonName("extraInfo")
        public ExtraUtdidInfo utdidInfo;

    }

    public static final class ExtraUtdidInfo {
        /**
         * Every value, timestamps and day counts included, is a String, so any arithmetic needs
         * the caller to parse it first.
         */
        @JsonName("utdid")
        public String utdid;

        @JsonName("activeTimestamp")
        public String activeTimestamp;

        /**
         * Key casing differs from the field: "inActiveDays" maps to inactiveDays.
         */
        @JsonName("inActiveDays")
        public String inactiveDays;

        @JsonName("originInActiveDays")
        public String originInActiveDays;

        @JsonName("originUtdid")
        public String originUtdid;

        /**
         * The key "originUtdidActivetime" maps to a field with a different name and casing,
         * originActiveTimestamp.
         */
        @JsonName("originUtdidActivetime")
        public String originActiveTimestamp;

        // ExtraUtdidInfo
    }

    public static final class PackageInfo {

        /**
         * All values are Strings, and each key here is spelled the same as its field.
         */
        @JsonName("aid")
        public String aid;

        @JsonName("lang")
        public String lang;

        @JsonName("ver")
        public String ver;

        @JsonName("ch")
        public String ch;

        @JsonName("pkg")
        public String pkg;

        @JsonName("sn")
        public String sn;

        @JsonName("pver")
        public String pver;

        @JsonName("sver")
        public String sver;

        @JsonName("cid")
        public String cid;

        @JsonName("bid")
        public String bid;

        @JsonName("bseq")
        public String bseq;

        @JsonName("bmode")
        public String bmode;

        @JsonName("btype")
        public String btype;

        @JsonName("appKey")
        public String appKey;

        @JsonName("flag")
        public String flag;

    }

    public static final class DeviceInfo {

        /**
         * Most keys equal their field names; the exceptions are fingerPrint ("fp"), androidID
         * ("android_id"), appInstanceId ("app_instance_id") and umidToken ("umid_token").
         */
        @JsonName("ip")
        public String ip;

        @JsonName("location")
        public String location;

        @JsonName("model")
        public String model;

        @JsonName("brand")
        public String brand;

        @JsonName("cp")
        public String cp;

        @JsonName("release")
        public String release;

        @JsonName("screensize")
        public String screensize;

        @JsonName("buildId")
        public String buildId;

        @JsonName("mac")
        public String mac;

        @JsonName("fp")
        public String fingerPrint;

        @JsonName("hardwareId")
        public String hardwareId;

        /**
         * utUtdid and utdid are two separate keys, so filling one does not fill the other.
         */
        @JsonName("utUtdid")
        public String utUtdid;

        @JsonName("ipV6")
        public String ipV6;

        @JsonName("oaid")
        public String oaid;

        @JsonName("localCountry")
        public String localCountry;

        @JsonName("ua")
        public String ua;

        @JsonName("fr")
        public String fr;

        @JsonName("android_id")
        public String androidID;

        @JsonName("imei")
        public String imei;

        @JsonName("imsi")
        public String imsi;

        @JsonName("utdid")
        public String utdid;

        @JsonName("app_instance_id")
        public String appInstanceId;

        @JsonName("umid_token")
        public String umidToken;

    }

    public static final class LocalInfo {
        /**
         * Carries only the "fp" value, the same key DeviceInfo.fingerPrint uses; it is reused by
         * QueryDeviceInfoRequest, ActivationRequest and AdResult.
         */
        @JsonName("fp")
        public String fingerPrint;
    }

    public static final class SDKInfo {

        @JsonName("ver")
        public String ver;

        @JsonName("type")
        public String type;

    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ utdid
    // end~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~




    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ activation push/poll
    // start~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    public static final class ActivationRequest {
        /**
         * The widest request here: the shared blocks plus local, referrer and service data, a
         * session token and an outgoing extra-info block.
         */
        @JsonName("packageInfo")
        public PackageInfo          packageInfo;
        @JsonName("deviceInfo")
        public DeviceInfo           deviceInfo;
        @JsonName("sdkInfo")
        public SDKInfo              sdkInfo;
        @JsonName("localInfo")
        public LocalInfo            localInfo;
        @JsonName("referrerInfo")
        public ReferrerInfo         referrerInfo;
        /**
         * The key is singular ("serviceInfo") although the value is a list of ServiceInfo objects.
         */
        @JsonName(value = "serviceInfo", listParameterType = ServiceInfo.class)
        public List<ServiceInfo>    serviceInfos;
        @JsonName("activeTime")
        public String               activeTime;
        @JsonName("sessionToken")
        public String               sessionToken;
        /**
         * A primitive boolean, so it is false whenever it is never assigned.
         */
        @JsonName("multiSegment")
        public boolean              multiSegment;
        /**
         * Outgoing extra data uses ActivationExtraInfo, a different class from the ExtraInfo read
         * back in ActivationResponse.
         */
        @JsonName("extraInfo")
        public ActivationExtraInfo  extraInfo;
        // ActivationRequest
    }

    public static final class ActivationResponse {

        /**
         * Response to an activation request; its sessionToken key is the same one
         * ActivationRequest and AdditionalRequest send.
         */
        @JsonName("matchResult")
        public MatchResult          matchResult;

        @JsonName("originUtdid")
        public String               originUtdid;

        @JsonName("extraInfo")
        public ExtraInfo            extraInfo;

        /**
         * Element class ServiceResult is named through listParameterType, as with the other list
         * fields.
         */
        @JsonName(value="serviceResult" ,listParameterType = ServiceResult.class)
        public List<ServiceResult>  serviceResult;

        @JsonName("sessionToken")
        public String               sessionToken;

        // ActivationResponse
    }

    public static final class MatchResult {
        /**
         * result is the only int; the remaining match fields are Strings.
         */
        @JsonName("result")
        public int        result;
        @JsonName("ch")
        public String     ch;
        @JsonName("bid")
        public String     bid;
        @JsonName("btype")
        public String     btype;
        @JsonName("matchType")
        public String     matchType;
        // MatchResult
    }

    public static final class ExtraInfo {

        @JsonName("activeTimestamp")
        public String activeTimestamp;

        @JsonName("inActiveDays")
        public String inActiveDays;

        @JsonName("oneid")
        public String oneid;

        /**
         * Both config values are held as Strings; this class does not decode them any further.
         */
        @JsonName("realtimeConfig")
        public String realtimeConfig;

        @JsonName("cmsConfig")
        public String cmsConfig;

        @JsonName("cid")
        public String cid;

        @JsonName("installationFeature")
        public String installationFeature;

        @JsonName("installationFeatureLevel")
        public String installationFeatureLevel;

        /**
         * Snake-case keys map to camel-case fields: "xss_user_level" to xssUserLevel and
         * "xss_user_degree" to xssUserDegree.
         */
        @JsonName("xss_user_level")
        public String xssUserLevel;

        @JsonName("xss_user_degree")
        public String xssUserDegree;

        @JsonName("deeplink")
        public String deeplink;
        // ExtraInfo
    }

    public static final class ActivationExtraInfo {

        /**
         * These flags are Strings rather than booleans, so whatever text the caller sets is sent
         * as is.
         */
        @JsonName("is_new")
        public String isNew;

        @JsonName("is_cover")
        public String isCover;

        @JsonName("is_empty_retry")
        public String isEmptyRetry;

        @JsonName("timestamp")
        public String timestamp;

        // ActivationExtraInfo
    }

    public static final class ServiceResult {
        /**
         * Shares the "serviceName" key with ServiceInfo; any pairing of results with sent services
         * is left to callers.
         */
        @JsonName("serviceName")
        public String           serviceName;
        @JsonName("resultMessage")
        public String           resultMessage;
        // ServiceResult
    }

    public static final class ReferrerInfo {
        /**
         * Every value, times included, is a String.
         */
        @JsonName("channel")
        public String  channel;
        @JsonName("referrer")
        public String  referrer;
        @JsonName("firstInstallTime")
        public String  firstInstallTime;
        @JsonName("lastUpdateTime")
        public String  lastUpdateTime;
        @JsonName("downloadTime")
        public String  downloadTime;
        @JsonName("serverFirstInstallTime")
        public String  serverFirstInstallTime;
        @JsonName("installTime")
        public String  installTime;
        @JsonName("clickTime")
        public String  clickTime;
        @JsonName("serverClickTime")
        public String  serverClickTime;
        @JsonName("deeplink")
        public String  deeplink;
        @JsonName("installPackage")
        public String  installPackage;
        @JsonName("installVersion")
        public String  installVersion;
        @JsonName("callerPackage")
        public String  callerPackage;
        @JsonName("type")
        public String  type;
        @JsonName("enterTime")
        public String  enterTime;
        @JsonName("callerUrl")
        public String  callerUrl;
        @JsonName("callerSrcCh")
        public String  callerSrcCh;
        @JsonName("instantParam")
        public String  instantParam;
        @JsonName("deferredDeeplink")
        public String  deferredDeeplink;
        @JsonName("installReferrer")
        public String  installReferrer;
        @JsonName("ch")
        public String  ch;
        // ReferrerInfo
    }

    public static final class ServiceInfo {
        /**
         * shouldMatch is a primitive boolean and stays false unless set.
         */
        @JsonName("serviceName")
        public String  serviceName;

        @JsonName("serviceMessage")
        public String  serviceMessage;

        @JsonName("shouldMatch")
        public boolean shouldMatch;

    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ activation push/poll end
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~


    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ activation other
    // start~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    public static final class AdditionalRequest {
        /**
         * Like ActivationRequest without localInfo, multiSegment and extraInfo, and with an added
         * requestType string.
         */
        @JsonName("packageInfo")
        public PackageInfo          packageInfo;
        @JsonName("deviceInfo")
        public DeviceInfo           deviceInfo;
        @JsonName("sdkInfo")
        public SDKInfo              sdkInfo;
        @JsonName("referrerInfo")
        public ReferrerInfo         referrerInfo;
        @JsonName(value="serviceInfo",listParameterType = ServiceInfo.class)
        public List<ServiceInfo>    serviceInfos;
        @JsonName("activeTime")
        public String               activeTime;
        @JsonName("requestType")
        public String               requestType;
        @JsonName("sessionToken")
        public String               sessionToken;
        // AdditionalRequest
    }


    public static final class AdditionalInfoResponse {

        /**
         * status is an int, while the timestamp and originUtdid stay Strings.
         */
        @JsonName("status")
        public int             status;

        @JsonName("activeTimestamp")
        public String          activeTimestamp;

        @JsonName("originUtdid")
        public String          originUtdid;

        // AdditionalInfoResponse
    }


    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ activation other
    // end~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~





    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ disagree
    // start~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    public static final class DisagreeRequest {
        /**
         * Carries the shared blocks and ReferrerInfo, with no service list or session token.
         */
        @JsonName("packageInfo")
        public PackageInfo   packageInfo;
        @JsonName("deviceInfo")
        public DeviceInfo    deviceInfo;
        @JsonName("sdkInfo")
        public SDKInfo       sdkInfo;
        @JsonName("referrerInfo")
        public ReferrerInfo  referrerInfo;
        // DisagreeRequest
    }

    public static final class DisagreeResponse {
        /**
         * Uses its own DisagreeMatchResult and DisagreeExtraInfo rather than the activation
         * classes, although the keys "matchResult" and "extraInfo" match.
         */
        @JsonName("matchResult")
        public DisagreeMatchResult matchResult;

        @JsonName("sessionToken")
        public String              sessionToken;

        @JsonName("extraInfo")
        public DisagreeExtraInfo   extraInfo;
        // DisagreeResponse
    }

    public static final class DisagreeExtraInfo{
        @JsonName("deeplink")
        public String        deeplink;
        @JsonName("initConfig")
        public String        initConfig;
        //    DisagreeExtraInfo
    }

    public static final class DisagreeMatchResult {
        /**
         * A narrower match result than MatchResult: it has no "bid" or "btype".
         */
        @JsonName("result")
        public int        result;
        @JsonName("ch")
        public String     ch;
        @JsonName("matchType")
        public String     matchType;
        // DisagreeMatchResult
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ disagree
    // end~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~



    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ ad action
    // start~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~



    public static final class ADClickRequest {
        /**
         * Shared blocks plus AdInfo.
         */
        @JsonName("packageInfo")
        public PackageInfo packageInfo;

        @JsonName("deviceInfo")
        public DeviceInfo  deviceInfo;

        @JsonName("sdkInfo")
        public SDKInfo     sdkInfo;

        @JsonName("adInfo")
        public AdInfo      adInfo;

        // ADClickRequest
    }

    public static final class AdInfo {
        @JsonName("adPosId")
        public String adPosId;
        @JsonName("appId")
        public String appId;
        @JsonName("cid")
        public String cid;
        @JsonName("targetPkg")
        public String targetPkg;
        @JsonName("deeplink")
        public String deeplink;
        /**
         * The Java names are prefixed (adCh, adBid) but the wire keys are the plain "ch" and
         * "bid".
         */
        @JsonName("ch")
        public String adCh;
        @JsonName("bid")
        public String adBid;


        // AdInfo
    }

    public static final class ADClickResponse {
        @JsonName("adResult")
        public AdResult adResult;
        // ADClickResponse
    }

    public static final class AdResult {
        /**
         * The fully qualified name refers to the same nested LocalInfo class declared above.
         */
        @JsonName("localInfo")
        public com.uc.channelsdk.base.business.ProtocolField.LocalInfo localInfo;

        @JsonName("result")
        public int                     result;

        /**
         * writeLocal is a String, not a boolean.
         */
        @JsonName("writeLocal")
        public String                  writeLocal;
        // AdResult
    }

     // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ ad action
    // end~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~


}
