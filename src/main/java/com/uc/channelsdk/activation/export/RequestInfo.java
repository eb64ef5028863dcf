/*
 * Describes an outgoing request for the handlers' onRequest hooks. The api name is fixed at
 * construction, and every other field is a public mutable string or list.
 */
package com.uc.channelsdk.activation.export;

import java.util.List;

public class RequestInfo {
    public final String api;
    public String sdkVer;
    public String ch;
    public String utUtdid;
    public String utdid;
    public String sessionToken;
    public String flag;
    public String fingerPrint;
    public String imsi;
    public String localCountry;
    public String deferredDeeplink;
    public String isNew;
    public String isCover;
    public String btype;
    public String oaid;
    public String cid;
    public String bid;
    public String isEmptyRetry;
    public String appInstanceId;
    public String umidToken;
    public List<ActivationServiceInfo> serviceInfos;

    /**
     * 对应RequestType
     */
    public int requestType = -1;

    /**
     * Only api is taken here; requestType stays -1 unless it is set after construction.
     */
    public RequestInfo(String api) {
        this.api = api;
    }
}
