package com.uc.base.net.unet;

import android.text.TextUtils;

import com.alibaba.mbg.unet.UnetManager;
import com.uc.base.net.unet.adaptor.UnetRequestAdaptor;
import com.uc.base.net.unet.util.HttpUtil;
import com.uc.base.net.unet.util.NetLog;
import com.uc.base.net.unet.util.ProxyMap;

import java.util.List;
import java.util.Map;

import http.UnetRequestApi;

import core.UnetRequestDelegate;
import core.UnetResponse;

import metrics.ConnectionMetrics;
import metrics.HttpConnectionMetrics;
import metrics.MetricsConnection;
import metrics.MetricsType;

import impl.UnetResponseData;

import web.ParsedUrl;

/**
 * @ingroup NET
 * @brief HTTP client base type holding timeouts, proxy, authentication
 * and metrics state shared by the concrete clients.
 */
abstract class HttpClientBase {
    protected String mUsername ;
    protected String mPassword ;

    private String mMetricsTag;
    protected int mConnectTimeOut = 0;
    protected int mSocketTimeOut = 60000;
    private String mProxyHost;
    private int    mProxyPort;
    protected MetricsConnection mMetricsConnection = null;
    protected ConnectionMetrics mMetrics = null;

    UnetManager mShellManager = null;

    /**
     * @brief Constructor
     */
    public HttpClientBase() {
    }

    
    /**
     * Builds a fresh metrics pair from the current tag, so setMetricsTAG must be called before
     * this for the tag to apply.
     */
    public void CreateMetrics(){
        mMetricsConnection = new MetricsConnection(mMetricsTag);
        mMetrics = new ConnectionMetrics(mMetricsConnection);
    }
     
    /**
     * Requires CreateMetrics to have run first, because mMetricsConnection is used without a null
     * check. The response must be a UnetResponseData, or the cast throws.
     */
    public void FormatMetrics(final UnetResponse response){
        if(response == null){
            NetLog.e("shellunet", "HttpClientBase FormatMetrics iResponse null. ");
            return;
        }
        NetLog.e("shellunet", "HttpClientBase FormatMetrics ");
        UnetResponseData res = (UnetResponseData)response;
        String[] metricValues = res.metricValues;
        // The positional values are read only when at least 13 are present. Inside this block the
        // length 13 check always passes, and index 13 (remote port) is added only when there are
        // 14 or more.
        if(metricValues.length >= 13){
            mMetricsConnection.setMetric(metricValues[5], MetricsType.METRICS_TYPE_SENT_BYTES_COUNT);
            mMetricsConnection.setMetric(metricValues[6], MetricsType.METRICS_TYPE_RECEIVED_BYTES_COUNT);
            mMetricsConnection.setMetric("1", MetricsType.METRICS_TYPE_REQUEST_COUNT);
            mMetricsConnection.setMetric("1", MetricsType.METRICS_TYPE_RESPONSE_COUNT);
            mMetricsConnection.setMetric(metricValues[10], MetricsType.METRICS_TYPE_REMOTE_ADDRESS);
            mMetricsConnection.setMetric(metricValues[0], MetricsType.METRICS_TYPE_DNS_PARSE_TIME);
            mMetricsConnection.setMetric(metricValues[1], MetricsType.METRICS_TYPE_CONNECTION_TIME);
            mMetricsConnection.setMetric(metricValues[4], MetricsType.METRICS_TYPE_RTT_TIME);
            mMetricsConnection.setMetric(metricValues[7], MetricsType.METRICS_TYPE_CONNECT_COUNT);
            mMetricsConnection.setMetric(metricValues[8], MetricsType.METRICS_TYPE_LINKUP_STATUS);
            mMetricsConnection.setMetric(metricValues[9], MetricsType.METRICS_TYPE_LINKUP_ERRORCODE);
            if(metricValues.length >= 12)
                mMetricsConnection.setMetric(metricValues[11], MetricsType.METRICS_TYPE_LINKUP_URL);
            if(metricValues.length >= 13)
                mMetricsConnection.setMetric(metricValues[12], MetricsType.METRICS_TYPE_USERVER_MASTER_URL);
            if(metricValues.length >= 14)
                mMetricsConnection.setMetric(metricValues[13], MetricsType.METRICS_TYPE_REMOTE_PORT);
        }

        // This overwrites the received byte count taken from index 6 with the client-side counter,
        // so it is the value that is kept.
        mMetricsConnection.setMetric(String.valueOf(res.receivedBytes.get()), MetricsType.METRICS_TYPE_RECEIVED_BYTES_COUNT);
        String encodingStr = HttpUtil.getHeaderFromResponse(response,"Content-Encoding");
        // Normalises the header to gzip, zstd, zstd_dict (zstd with a non-empty Zstd-Dictid) or
        // none. A missing header or any other encoding, such as br, gives none.
        if("gzip".equalsIgnoreCase(encodingStr)){
            encodingStr = "gzip";
        } else if("zstd".equalsIgnoreCase(encodingStr)){
            encodingStr = "zstd";
            String dictID = HttpUtil.getHeaderFromResponse(response,"Zstd-Dictid");
            if(!TextUtils.isEmpty(dictID)) {
                mMetricsConnection.setMetric(dictID, MetricsType.METRICS_TYPE_ZSTD_DICT_ID);
                encodingStr = "zstd_dict";
            }
        } else {
            encodingStr = "none";
        }
        mMetricsConnection.setMetric(encodingStr, MetricsType.METRICS_TYPE_DECOMPRESS_ALG);
    }

    /**
     * Does nothing until getRequest has set mShellManager, or when the manager has no request
     * delegate.
     */
    public void  NotifyRequestComplete(String url,
                                       int statusCode, String statusMsg, Map<String, List<String>> headers) {
        if(mShellManager == null)
            return;
        UnetRequestDelegate listener = mShellManager.getRequestDelegate();
        if(listener == null)
            return;
        listener.onRequestComplete(url,statusCode,statusMsg,headers);
    }

    /**
     * @brief Set user name and password for authentication
     *
     * @param[in]  userName: user name
     * @param[in]  password: password, empty value means no password
     */
    public void setAuth(String userName, String password) {
        mUsername = userName;
        mPassword = password;
    }

    /**
     * @brief Set metrics monitoring tag
     *
     * @param[in]  tag: metrics tag
     */
    public void setMetricsTAG(String tag) {
        mMetricsTag = tag;
    }

    /**
     * @brief Get metrics data for this connection
     *
     * @return: metrics data
     */
    public HttpConnectionMetrics getHttpConnectionMetrics() {
       return mMetrics;
    }

    public String getMetricsTAG(){
        return mMetricsTag;
    }

    /**
     * @brief Configure time out for connecting HTTP server
     *
     * @param[in]  timeOut: time out value in milliseconds
     */
    public void setConnectionTimeout(int timeOut) {
        mConnectTimeOut = timeOut;
    }

    /**
     * @brief Configure time out for receiving data from HTTP server
     *
     * @param[in]  timeOut: time out value in milliseconds
     */
    public void setSocketTimeout(int timeOut) {
        mSocketTimeOut = timeOut;
    }

    /**
     * @brief Set whether HTTP client should follow proxy server
     *
     * This function only take effect before HTTP request
     *
     * @param[in]  flag: enable or disable proxy
     */
    public void setFollowProxy(boolean flag) {
        // Passing true changes nothing. It keeps whatever setProxy stored.
        if (!flag) {
            mProxyHost = null;
            mProxyPort = 0;
        }
    }

    /**
     * @brief Set proxy server
     *
     * @param[in]  host: host name of proxy server
     * @param[in]  port: port of proxy server
     *
     * @see setFollowProxy(boolean flag)
     */
    public void setProxy(String host, int port) {
        mProxyHost = host;
        mProxyPort = port;
    }
    
    /**
     * @brief Return HTTP request for the given url
     *
     * @remarks Registers or removes the configured proxy for this url
     *
     * @return: HTTP request interface instance
     */
    public UnetRequestApi getRequest(String url)
        throws IllegalArgumentException {

        NetLog.e("shellunet", "HttpClientBase getRequest url:"+url);

        // Anything not starting with "http" goes through ParsedUrl. If parsing throws, the
        // original string is kept as is.
        if(!url.startsWith("http") && !url.startsWith("https")){
            try {
                url = new ParsedUrl(url).toString();
            } catch (Exception igonredEx ) {
            }
        }

        // Re-read on every call, and NotifyRequestComplete relies on it being set here.
        mShellManager = UNetContext.getUNetManager();

        // The proxy is keyed by url, for example host "proxy" and port 8080 give "proxy:8080". An
        // empty host removes any earlier entry for this url, so an old proxy is not reused. A port
        // of 0 is still registered.
        if(!TextUtils.isEmpty(mProxyHost)){
            ProxyMap.addProxyInfo(url,mProxyHost+":"+mProxyPort);
        } else {
            ProxyMap.removeProxyInfo(url);
        }

        return new UnetRequestAdaptor(mShellManager,url);
    }
}
