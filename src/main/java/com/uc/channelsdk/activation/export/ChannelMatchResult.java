/*
 * Result of a channel match carrying the status, the request type, channel identifiers, device and
 * timing data, the UCLink, configuration strings and per-service responses. It has only plain
 * public fields and no behavior.
 */
package com.uc.channelsdk.activation.export;

import java.util.List;

/**
 * 渠道匹配的结果
 *
 */
public class ChannelMatchResult {
    public final static int NEW_INSTALL_REQUEST = 0/*新安装/正常激活*/;
    public final static int REPLACE_INSTALL_REQUEST = 1/*升级安装*/;
    public final static int RETICENT_USER_REQUEST = 2/*权益用户正常激活*/;
    public final static int RE_ACTIVE_REQUEST = 10/*重激活*/;

    public final static int MATCH_CHANNEL = 100/*匹配到渠道*/;

    /**
     * 激活请求结果
     */
    public int result;

    /**
     * request的类型 （RE_ACTIVE_REQUEST)
     */
    public int requestType = NEW_INSTALL_REQUEST;//新安装/正常激活
    /**
     * 渠道号
     */
    public String ch;
    public String btype;
    public String cid;
    public String bid;
    /**
     * 激活后拿到的channelGroup（xg）
     */
    public String channelGroup;

    /**
     * 服务器返回的OneId
     */
    public String oneid;

    /**
     * match的详细标识
     */
    public String matchType;

    /**
     * 设备号
     */
    public String originUtdid;

    /**
     * 激活时间戳
     */
    public String activeTimestamp;

    /**
     * 接口耗时
     */
    public long costTime;

    /**
     * 原始deeplink
     */
    public String originDeeplink;

    /**
     * UCLink 对象
     */
    public UCLink ucLink;

    /**
     * 安装特征等级
     */
    public String installationFeatureLevel;

    /**
     * Inactive days is kept as a String, like the timestamp fields above.
     */
    public String inActiveDays;

    /**
     * 路由配置json
     */
    public String cmsConfig;

    /**
     * 实时配置json
     */
    public String realtimeConfig;

    /**
     * xss用户级别
     */
    public String xssUserLevel;

    /**
     * xss用户新老分层
     */
    public String xssUserDegree;

    /**
     * List of ActivationServiceResponse entries; null until assigned.
     */
    public List<ActivationServiceResponse> serviceResponses;
}
