package com.uc.channelsdk.base.business;

import com.uc.channelsdk.base.net.ServerRequest;

import java.util.HashMap;

/**
 * One call to the channel server, run by ServerRequestHandler: prepareRequestData on the caller's
 * thread, buildRequest and parseResponseString on the worker, onRequest and onResult on the main
 * thread.
 */
public abstract class AbsServerRequest {

    /**
     * Extra headers of this request; on a duplicate key they win over the encrypt adapter's.
     */
    public HashMap<String, String> headerInfo;

    /**
     * When prepareRequestData ran, for the cost time handed to the result handlers.
     */
    public long startTime;

    public void prepareRequestData() {
        startTime = System.currentTimeMillis();
    }

    /**
     * The address of the server API, also handed to the encrypt adapter.
     */
    public abstract String getRequestUrl();

    /**
     * The address actually requested.
     */
    public String getRealUrl() {
        return getRequestUrl();
    }

    /**
     * Builds the body object that JsonHelper turns into the request JSON.
     */
    public abstract Object buildRequest();

    public ServerRequest buildServerRequest(String body) {
        ServerRequest serverRequest = new ServerRequest(getRealUrl(), ServerRequest.METHOD_POST);
        serverRequest.setRequestBody(body);
        return serverRequest;
    }

    public boolean isForceUseSystemHttpLib() {
        return false;
    }

    /**
     * Returns null when the content can't be read, which is reported as PARSE_ERROR.
     */
    public abstract Object parseResponseString(String content);

    public abstract void onRequest(Object request);

    public abstract void onResult(Object data, int resultCode);

    public long getCostTime() {
        return System.currentTimeMillis() - startTime;
    }
}
