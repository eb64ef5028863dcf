/*
 * Sends HTTP requests asynchronously through a UnetRequestAdaptor and relays each callback event
 * to a UnetEventListener on a chosen Looper. sendRequest resets per-request state, applies
 * timeouts and starts the adaptor with a Handler-backed executor and the single RequestCallback,
 * so callbacks are posted to the looper thread. RequestCallback reports status and headers in
 * onResponseStarted, buffers body chunks in onReadCompleted, and hands the full body, the
 * completion notice and metrics to the listener in onSucceeded. On failure it may resend once,
 * either without zstd or against a cached backup ip for the host, before reporting onError. The
 * retry counter is reset at the end of every chain, while the backup-ip fields are cleared after a
 * final failure.
 */
package com.uc.base.net.unet;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.uc.base.net.adaptor.NetHeaders;
import com.uc.base.net.unet.adaptor.UnetRequestAdaptor;
import com.uc.base.net.unet.util.HttpUtil;
import com.uc.base.net.unet.util.NetLog;

import tasks.UnetTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;
import java.util.Map;
import java.util.concurrent.Executor;

import unetapi.DataDecompressEventListener;
import unetapi.UnetClientApi;
import unetapi.UnetEventListener;
import http.UnetRequestApi;

import core.UnetException;
import r2.UnetRequest;
import core.UnetResponse;

import metrics.MetricsType;

import s2.UnetDispatcher;
import s2.UnetRequestParams;
import impl.UnetResponseData;

import unetutil.UnetUtil;

import backupip.BackupIpCache;

public class HttpClientAsync extends HttpClientBase implements UnetClientApi {
    /**
     * One retry in total per failure chain. A zstd retry or a backup ip retry each use it up, and
     * mRetryCount is reset when the chain ends in onError or onSucceeded.
     */
    private static final int MAX_RETRY_COUNT = 1;
    /**
     * Never null, because the constructor rejects a null listener.
     */
    protected UnetEventListener mEventListener;
    /**
     * Points to the adaptor most recently passed to sendRequest, so retries copy headers from the
     * latest attempt and the error path reports that attempt's url.
     */
    UnetRequestAdaptor mRequestAdaptor;
    private RequestCallback mRequestCallback;
    private Looper mLooper;
    private fixLooperForExecutor mExecutor;
    /**
     * -1 means unset; sendRequest applies only values greater than 0.
     */
    private int mRequestTimeOut = -1;
    private boolean mAutoRetryWhenZstdError = true;
    /**
     * Set in onResponseStarted when the response is zstd-encoded, cleared by every sendRequest,
     * and read by checkZstdErrorAndRetry.
     */
    private boolean mIsZstdResponse = false;
    private String[] mRetryingBackupIps;
    /**
     * Index 0 means the backup list has not yet been loaded for the current chain.
     */
    private int mNextBackupIpRetryIndex;
    private int mRetryCount = 0;
    /**
     * Holds the first failed request of a chain, so later retries rebuild their url from the
     * original host instead of from a url that already carries a backup ip.
     */
    private UnetRequest mOriginRequest;

    public HttpClientAsync(UnetEventListener listener) {
        // Callbacks default to the main thread.
        this(listener, Looper.getMainLooper());
    }

    public HttpClientAsync(UnetEventListener listener, Looper looper) {
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null");
        }
        mEventListener = listener;
        mLooper = looper;
        mExecutor = new fixLooperForExecutor(looper);
        mRequestCallback = new RequestCallback();
    }

    /**
     * Returns true only after sending a retry. It needs backup retry enabled, an original url that
     * does not contain "https", a parsable non-empty host, and an unused entry left in that host's
     * backup list.
     */
    private boolean checkBackupIpAndRetry(UnetRequest request, int errorCode) {
        if (!UnetUtil.isBackupIpRetryEnabled()) {
            return false;
        }
        if (mOriginRequest == null) {
            mOriginRequest = request;
        }
        String url = ((UnetRequestParams)mOriginRequest).url;
        if (url.contains("https")) {
            // https urls are not retried with backup ips
            return false;
        }

        String originHost = "";
        try {
            originHost = new URL(((UnetRequestParams)mOriginRequest).url).getHost();
        } catch (Throwable throwable) {
            // ignore
        }
        if (TextUtils.isEmpty(originHost)) {

            // wrong host, no retry
            return false;
        }

        // Loads the list from BackupIpCache only on the first attempt; later calls reuse it and
        // stop once the index reaches its length.
        if (mNextBackupIpRetryIndex == 0) {
            mRetryingBackupIps = BackupIpCache.backupIps.get(originHost);
            NetLog.e("shellunet", "backup ips size:" + (mRetryingBackupIps == null ? 0 : mRetryingBackupIps.length));
            if (mRetryingBackupIps == null) {
                // no backup ip, no retry
                return false;
            }
        } else {
            if (mRetryingBackupIps.length <= mNextBackupIpRetryIndex) {
                // all backup ip retry, give up current request
                NetLog.e("shellunet", "backup ip retry finished");
                return false;
            }
        }

        String retryUrl = url.replace(originHost, mRetryingBackupIps[mNextBackupIpRetryIndex]);

        UnetRequestApi req = getRequest(retryUrl);
        NetHeaders.Header[] headers = mRequestAdaptor.getAllHeaders();
        if (headers != null) {
            for (NetHeaders.Header header : headers) {
                req.addHeader(header.name, header.value);
            }
        }
        // Added after the copied headers so the server still receives the original host name
        // although the url now names an ip.
        req.addHeader("Host", originHost);

        NetLog.e("shellunet", "Do backup ip retry:" + retryUrl + " for host:" + originHost);
        // sendRequest swaps mRequestAdaptor to the new request and clears the body buffer, so the
        // next line flags the retry request and no bytes from the failed attempt are kept.
        sendRequest(req);

        mNextBackupIpRetryIndex++;
        mRequestAdaptor.setUseBackupIp(true);
        mRetryCount++;
        return true;
    }

    /**
     * Resends with zstd disabled only when auto retry is on, the error code is -330 and the failed
     * response announced zstd. It uses the failed request's own url and copies the previous
     * adaptor's headers.
     */
    private boolean checkZstdErrorAndRetry(UnetRequest request, int errorCode) {
        if (!mAutoRetryWhenZstdError) {
            // do not auto retry, ignore all error
            return false;
        }

        if (errorCode == -330 && mIsZstdResponse) {
            NetLog.e("shellunet", "zstd error, retry with no zstd");
            UnetRequestApi req = getRequest(((UnetRequestParams)request).url);
            req.disableZstd();
            NetHeaders.Header[] headers = mRequestAdaptor.getAllHeaders();
            if (headers != null) {
                for (NetHeaders.Header header : headers) {
                    req.addHeader(header.name, header.value);
                }
            }
            sendRequest(req);
            mRetryCount++;
            return true;
        }
        return false;
    }

    /**
     * Both ranges are inclusive, e.g. -150 and -850 give true while -200 gives false.
     */
    private boolean isConnectOrDnsError(int errorCode) {
        // connection error [-100, -199]
        // dns error [-800, -899]
        return (errorCode >= -199 && errorCode <= -100) || (errorCode >= -899 && errorCode <= -800);
    }

    /**
     * Clears the chain so that the next failure reloads the backup list for whatever host is then
     * requested.
     */
    private void resetBackupIpRetry() {
        mOriginRequest = null;
        mRetryingBackupIps = null;
        mNextBackupIpRetryIndex = 0;
    }

    @Override
    public void cancel(UnetRequestApi request) {
        // A null request, or one that is not a UnetRequestAdaptor, is ignored without an
        // exception.
        if (request == null) {
            NetLog.e("HttpClientAsync", "cancel fail!! request is null, just ignore the cancel operation");
            return;
        }
        if (request instanceof UnetRequestAdaptor) {
            ((UnetRequestAdaptor)request).cancel();
        }
    }

    public DataDecompressEventListener getDataDecompressEventListener() {
        return null;
    }

    public Looper getLooper() {
        return mLooper;
    }

    @Override
    public void sendRequest(UnetRequestApi request) {
        // The shared callback and its buffer serve every request, retries included, so the zstd
        // flag and the received bytes are reset before each start.
        NetLog.e("shellunet", "HttpClientAsync sendRequest ");
        mIsZstdResponse = false;
        mRequestCallback.mByteReceived.reset();
        CreateMetrics();
        if (request instanceof UnetRequestAdaptor) {
            mRequestAdaptor = (UnetRequestAdaptor)request;
            // mConnectTimeOut comes from the base class; a value of 0 or less leaves the adaptor's
            // own default in place.
            if (mConnectTimeOut > 0) {
                mRequestAdaptor.setConnectTimeout(mConnectTimeOut);
            }
            if (mRequestTimeOut > 0) {
                mRequestAdaptor.useSyncRequestTimeout(mRequestTimeOut);
            }
            mRequestAdaptor.start(mExecutor, mRequestCallback);
        }
    }

    @Override
    public void sendRequest(UnetRequestApi request, boolean recreate) {
        // The recreate flag has no effect here.
        sendRequest(request);
    }

    public void setAutoRetryWhenZstdFailed(boolean enabled) {
        mAutoRetryWhenZstdError = enabled;
    }

    @Override
    public void setDataDecompressEventListener(DataDecompressEventListener listener) {
        // not supported
    }

    @Override
    public void setFollowProxy(boolean follow) {
        super.setFollowProxy(follow);
    }

    @Override
    public void setProxy(String host, int port) {
        super.setProxy(host, port);
    }

    @Override
    public void setRequestTimeout(int timeout) {
        mRequestTimeOut = timeout;
    }

    /**
     * Receives the events of every request this client starts, retries included; mExecutor posts
     * its calls to mLooper.
     */
    public class RequestCallback extends UnetRequest.UnetCallback {

        /**
         * The whole body is buffered in memory and delivered once in onSucceeded. The buffer
         * belongs to the single callback instance and is reset on every sendRequest.
         */
        private ByteArrayOutputStream mByteReceived = new ByteArrayOutputStream();
        /**
         * Wraps the byte buffer in a channel so ByteBuffer chunks can be appended directly.
         */
        private WritableByteChannel mReceiveChannel = Channels.newChannel(mByteReceived);

        @Override
        public void onFailed(UnetRequest request, UnetResponse info, UnetException error) {
            NetLog.e("shellunet",
                "HttpClientAsync RequestCallback onFailed " + error.toString() + " err message:" + error.getMessage() + " errorCode:"
                    + error.getErrorCode());
            NetLog.e("shellunet", "#unet HttpClientAsync RequestCallback onFailed " + request.hashCode());

            // Only the first failure of a chain may retry, since MAX_RETRY_COUNT is 1. The zstd
            // check runs first, so at most one retry kind is used: a zstd failure resent with
            // count 1 that fails again goes straight to onError.
            boolean retry = mRetryCount < MAX_RETRY_COUNT;
            if (retry ) {
                if (checkZstdErrorAndRetry(request, error.getErrorCode())) {
                    return;
                }

                if (checkBackupIpAndRetry(request, error.getErrorCode())) {
                    NetLog.e("shellunet", "retry with backup ip");
                    return;
                }
            }

            mEventListener.onError(error.getErrorCode(), error.getMessage());
            // Status message and headers are null on this path because no completed response
            // exists.
            NotifyRequestComplete(mRequestAdaptor.getUrl(), error.getErrorCode(), null, null);
            resetBackupIpRetry();
            mRetryCount = 0;
        }

        @Override
        public void onReadCompleted(UnetRequest request, UnetResponse info, ByteBuffer buffer) {
            ((Buffer) buffer).flip();
            // The flip exposes the bytes just filled; after they are copied, clear and read hand
            // the same buffer back for the next chunk.
            try {
                // store all received data and send back until request ending
                mReceiveChannel.write(buffer);
            } catch (IOException e) {
            }
            ((Buffer) buffer).clear();
            ((UnetRequestParams)request).read(buffer);
        }

        @Override
        public void onRedirectReceived(UnetRequest request, UnetResponse info, String newLocationUrl) {
            NetLog.e("shellunet", "HttpClientAsync RequestCallback onRedirectReceived ");
            // If the listener's onRedirect returns false, a UnetTask with code 2 is dispatched for
            // this request; otherwise one with code 4 is dispatched.
            if (!mEventListener.onRedirect(newLocationUrl)) {
                UnetTask redirectToNewUrlTask = new UnetTask(2, (UnetRequestParams)request);
                UnetDispatcher.getInstance().dispatch(redirectToNewUrlTask);
            } else {
                UnetTask cancelTask = new UnetTask(4, (UnetRequestParams)request);
                UnetDispatcher.getInstance().dispatch(cancelTask);
            }
        }

        @Override
        public void onResponseStarted(UnetRequest request, UnetResponse info) {
            NetLog.e("shellunet", "HttpClientAsync RequestCallback onResponseStarted ");
            // A 32768-byte direct buffer starts the first read. onReadCompleted reuses it for the
            // rest of the body.
            ByteBuffer buffer = ByteBuffer.allocateDirect(32768);
            ((UnetRequestParams)request).read(buffer);

            // The status is reported before any header, and headers before any body.
            mEventListener.onStatusMessage(((UnetResponseData)info).statusCode, HttpUtil.getProtocolVersion(info), ((UnetResponseData)info).statusMessage);

            NetHeaders netHeaders = new NetHeaders();
            NetHeaders.Header netHeader;
            for (Map.Entry<String, String> entry : ((UnetResponseData)info).headers.entries) {
                netHeader = new NetHeaders.Header(entry.getKey(), entry.getValue());
                netHeaders.headerList.add(netHeader);

                // Both name and value are compared ignoring case, but the value must be exactly
                // zstd, so "gzip, zstd" does not set the flag.
                if("Content-Encoding".equalsIgnoreCase(entry.getKey())==true){
                    if("zstd".equalsIgnoreCase(entry.getValue())==true){
                        NetLog.e("shellunet","HttpClientAsync zstd response for: "+((UnetRequestParams)request).url);
                        mIsZstdResponse = true;
                    }
                }
            }
            mEventListener.onHeaderReceived(netHeaders);
        }

        @Override
        public void onSucceeded(UnetRequest request, UnetResponse info) {
            NetLog.e("shellunet",
                "#unet HttpClientAsync RequestCallback onSucceeded " + ((UnetResponseData)info).getUrl() + " request:" + request.hashCode());

            // deliver all received data
            long length = 0;
            // The body reaches the listener in one call, and its length feeds the byte metric
            // below.
            if (mByteReceived != null) {
                byte[] data = mByteReceived.toByteArray();
                length = data.length;
                mEventListener.onBodyReceived((int)data.length, data);
            }
            NotifyRequestComplete(((UnetResponseData)info).getUrl(), ((UnetResponseData)info).statusCode, ((UnetResponseData)info).statusMessage,
                ((UnetResponseData)info).getHeaders());
            FormatMetrics(((UnetResponseData)info));
            // Records the full buffered length under the after-decompress byte metric.
            mMetricsConnection.setMetric(String.valueOf(length), MetricsType.METRICS_TYPE_AFTER_DECOMPRESS_BYTES);

            mEventListener.onMetrics(mMetrics);
            // Ends the chain so the next request may again use its one retry.
            mRetryCount = 0;
        }
    }

    /**
     * Adapts a Looper to Executor by posting each runnable to a Handler on it. The runnable then
     * runs later on that thread, even when execute is called from that same thread.
     */
    public class fixLooperForExecutor implements Executor {
        private Handler mHandler;

        public fixLooperForExecutor(Looper looper) {
            mHandler = new Handler(looper);
        }

        @Override
        public void execute(Runnable runnable) {
            mHandler.post(runnable);
        }
    }
}
