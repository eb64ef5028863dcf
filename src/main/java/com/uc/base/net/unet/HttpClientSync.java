/*
 * Runs one request at a time, blocking the calling thread. sendRequest accepts only a
 * UnetRequestAdaptor, such as the one HttpClientBase.getRequest builds. It applies the stored
 * redirect and timeout settings, waits in start(), fills a new metrics object from the response,
 * tells the manager's request delegate, and wraps the result. A caught UnetException is kept so
 * errorCode can report it later. close cancels the adaptor that sendRequest stored last.
 * followRedirects and setRequestTimeout only take effect if called before sendRequest.
 */
package com.uc.base.net.unet;

import com.uc.base.net.unet.adaptor.UnetRequestAdaptor;
import com.uc.base.net.unet.adaptor.UnetResponseAdaptor;
import com.uc.base.net.unet.util.NetLog;

import http.TouchEventDelegate;
import http.UnetRequestApi;
import http.UnetResponseApi;

import core.UnetException;
import core.UnetResponse;

import impl.UnetResponseData;

/**
 * @ingroup NET
 * @brief HTTP client issuing requests synchronously.
 */
public class HttpClientSync extends HttpClientBase implements TouchEventDelegate{

    private static final int DEFAULT_SYNC_REQUEST_TIMEOUT =  60 * 1000;
    /* request adaptor of the current request */
    private UnetRequestAdaptor mRequestAdaptor = null;
    private UnetResponse mResponse = null;
    private boolean mFollowRedirects = true;
    /**
     * -1 means no request timeout is set. Only positive values reach the adaptor.
     */
    private int mRequestTimeOut = -1;
    private UnetException mRequestException = null;

    /**
     * Copies this client's settings onto the adaptor. It must run after mRequestAdaptor is
     * assigned and before start(), or the settings would not apply to this request.
     */
    private void BeforeSyncRequestStart() {
    	NetLog.e("shellunet", "shellunet httpClientSync BeforeSyncRequestStart");
        mRequestAdaptor.setAutoFollowRedirect(mFollowRedirects);
        if(mRequestTimeOut > 0)
        	mRequestAdaptor.useSyncRequestTimeout(mRequestTimeOut);
        // mConnectTimeOut defaults to 0 in the base class, so the adaptor keeps its own connect
        // timeout unless setConnectionTimeout was given a positive value.
        if(mConnectTimeOut > 0)
        	mRequestAdaptor.setConnectTimeout(mConnectTimeOut);
    }

    @Override
    public void recycle(int caller) {
    }

    @Override
    public int errorCode() {
        // Reports the code of the last UnetException caught by sendRequest, or 0 if none was
        // recorded.
        if(mRequestException != null)
        	return mRequestException.getErrorCode();
        return 0;
    }

    @Override
    public void followRedirects(boolean flag) {
        mFollowRedirects = flag;
    }

    @Override
    public void setFollowProxy(boolean flag) {
        super.setFollowProxy(flag);
    }

    @Override
    public void setProxy(String host, int port) {
        super.setProxy(host, port);
    }

    @Override
    public void close() {
    	NetLog.e("shellunet", "shellunet UnetSyncRequest close");
        // Calling close before any sendRequest does nothing.
        if (mRequestAdaptor == null) {
            return;
        }
        mRequestAdaptor.cancel();
    }

    @Override
    public UnetResponseApi sendRequest(UnetRequestApi request) {
        
        // Metrics are recreated before the type check, so even a rejected request replaces the
        // previous metrics object.
        CreateMetrics();

        // Any other request implementation gets null back and no request is sent.
        if(!(request instanceof UnetRequestAdaptor)){
            return null;
        }
        mRequestAdaptor = (UnetRequestAdaptor)request;
        BeforeSyncRequestStart();

        try {
        	NetLog.e("shellunet", "shellunet UnetSyncRequest request.start mRequestAdaptor:"+mRequestAdaptor);
            mResponse = mRequestAdaptor.start();

            // FormatMetrics logs and returns early when the response is null.
            FormatMetrics(mResponse);
            UnetResponseData res = (UnetResponseData)mResponse;
            if (res != null) {
			NetLog.e("shellunet", "#unet HttpClientSync end. url:"+res.getUrl()
     		   	+ " mRequestAdaptor:"+mRequestAdaptor);
			NetLog.e("shellunet", "shellunet UnetSyncRequest request.start end. response:"+res.statusMessage+" rc:" + res.statusCode + res.getHeaders());
            }

            if(mResponse != null){
                NotifyRequestComplete(res.getUrl(),res.statusCode,res.statusMessage, res.getHeaders());
            } else {
                // When start() returned null, the delegate gets the adaptor's URL and the current
                // errorCode in place of response data.
                NotifyRequestComplete(mRequestAdaptor.getUrl(),this.errorCode(),null, null);
            }

            return new UnetResponseAdaptor(mResponse);
        } catch (UnetException exception) {
            // The exception is stored for errorCode. On this path no completion is sent to the
            // delegate.
            mRequestException = exception;
            NetLog.e("shellunet", "shellunet UnetSyncRequest request.start end. RequestException:" + exception);
            return null;
        }
    }

    /**
      * @brief Set time out for sync request
      * @param[in]  timeOut: time out value in milliseconds
      */
    public void setRequestTimeout(int timeOut) {
        mRequestTimeOut = timeOut;
    }
    
}

/* vim: set et ts=4 sw=4 sts=4 tw=100 smarttab cino= */
