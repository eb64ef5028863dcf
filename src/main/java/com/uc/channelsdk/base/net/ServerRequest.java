/*
 * Holds what RemoteInterface needs to send one request: URL, method, tag, optional body and
 * headers, and timeout and retry settings, each with a default. URL and method are fixed at
 * construction, while the rest are public mutable fields that the setters also change.
 */
package com.uc.channelsdk.base.net;

import java.util.Map;

/**
 * filename: com.uc.channelsdk.base.net.ServerRequest.java
 * description: Network request data information encapsulates class
 **/
public class ServerRequest {

    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    /**
     * One retry means up to two attempts in total.
     */
    public static final int DEFAULT_RETRIES = 1;
    /**
     * Timeouts and the retry interval are in milliseconds, as passed to HttpURLConnection; a
     * negative value set by a caller is replaced with these defaults when the request is sent.
     */
    public static final int DEFAULT_CONNECTION_TIMEOUT = 5 * 1000;
    public static final int DEFAULT_SOCKET_TIMEOUT = 60 * 1000;
    public static final int INTERVAL_RETRY = 1 * 1000;


    public final String requestUrl;
    public String tag;
    /**
     * Must be METHOD_GET or METHOD_POST; any other value makes sendRequest return status 11.
     */
    public final int requestType;

    /**
     * A POST whose body is still null is not sent and returns status 11.
     */
    public String requestBody = null;

    /**
     * May be null; entries with a null or empty key are ignored.
     */
    public Map<String, String> header;

    public int connectTimeOut = DEFAULT_CONNECTION_TIMEOUT;

    public int socketTimeOut = DEFAULT_SOCKET_TIMEOUT;
    public int retryTimes = DEFAULT_RETRIES;
    public int retryInterval = INTERVAL_RETRY;


    public ServerRequest(String requestUrl, int requestType) {
        this.requestUrl = requestUrl;
        this.requestType = requestType;

    }

    public int getConnectTimeOut() {
        return connectTimeOut;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public int getRequestType() {
        return requestType;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public int getRetryInterval() {
        return retryInterval;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public int getSocketTimeOut() {
        return socketTimeOut;
    }

    public String getTag() {
        return tag;
    }

    public void setConnectTimeOut(int connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }

    public void setRetryInterval(int retryInterval) {
        this.retryInterval = retryInterval;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public void setSocketTimeOut(int socketTimeOut) {
        this.socketTimeOut = socketTimeOut;
    }

}
