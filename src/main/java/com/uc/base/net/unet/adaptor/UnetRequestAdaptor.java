/*
 * Keeps a UnetRequest, casts it to UnetRequestParams in every setter and edits its fields
 * directly, while headers are held in a local list. Load-flag methods OR a bit into mLoadFlags and
 * copy the whole value onto the request at once. Each start method first calls
 * fillHeadersWithZstdSupport, then builds a RequestTask and hands it to the shared UnetDispatcher.
 * The no-argument start blocks on the request's lock until the task finishes; the other two mark
 * the request async and report through a callback.
 */
package com.uc.base.net.unet.adaptor;

import android.text.TextUtils;

import com.alibaba.mbg.unet.UnetManager;
import com.uc.base.net.adaptor.NetHeaders;
import com.uc.base.net.unet.util.NetLog;

import cc.FileInputSource;

import tasks.UnetTask;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import r2.UnetRequest;
import core.UnetException;
import core.UnetResponse;

import s2.ByteBufferBody;
import s2.FileBodyProvider;
import s2.InputStreamBody;
import s2.RequestBody;
import s2.RequestTask;
import s2.UnetDispatcher;
import s2.UnetRequestException;
import s2.UnetRequestParams;

/**
 * Adapts the http.UnetRequestApi calls onto a UnetRequest. Headers are kept in mHeaders and copied
 * into the request only when one of the start methods runs, so header changes made after start
 * never reach it.
 */
public class UnetRequestAdaptor implements http.UnetRequestApi {

    /**
     * Created by the constructor and never replaced; almost every method casts it to
     * UnetRequestParams, so a manager that returns another UnetRequest type makes those calls
     * throw ClassCastException.
     */
    private UnetRequest mUnetRequest;

    /**
     * Kept so getUrl returns the constructor's URL without reading the request.
     */
    private String mInitURL = null;
    /**
     * Insertion-ordered, and may hold several headers with the same name; lookups below compare
     * names without case.
     */
    private List<NetHeaders.Header> mHeaders = new LinkedList<NetHeaders.Header>();
    private boolean mIsUseBackupIp;
    /**
     * Extension flags are only ever set here, never cleared, so once a feature is disabled it
     * stays disabled for this adaptor.
     */
    private int mLoadFlags;
    /**
     * Each extension flag is its own bit from 20 to 24, so they combine with OR; for example,
     * disableHttp2 then disableZstd leaves mLoadFlags at (1<<21)|(1<<23) = 10485760.
     */
    private final int LOAD_FLAG_EXT_IGNORE_SSL_ERROR = 1 << 20;
    private final int LOAD_FLAG_EXT_DISABLE_HTTP2 = 1 << 21;
    private final int LOAD_FLAG_EXT_DISABLE_CONTENT_MISMATCH_CHECK = 1 << 22;
    private final int LOAD_FLAG_EXT_DISABLE_ZSTD = 1 << 23;
    private final int LOAD_FLAG_EXT_NEVER_CLEAR_REFERER = 1 << 24;
    /**
     * When true, fillHeadersWithZstdSupport leaves out every buffered Accept-Encoding header.
     */
    private boolean mZstdSupportFlag;

    /**
     * The request is created at once from the manager, so the request-side setters can be used
     * right after construction.
     */
    public UnetRequestAdaptor(UnetManager unetManagerReal, String url) {
        NetLog.e("shellunet", "UnetRequestAdaptor UnetRequestAdaptor url:"+url);
        mUnetRequest = unetManagerReal.createRequest(url);
        mInitURL = url;
        NetLog.e("shellunet", "UnetRequestAdaptor UnetRequestAdaptor createRequest :"+mUnetRequest);

        NetLog.e("shellunet", "#unet UnetRequestAdaptor createRequest url: "+url);
    }

    @Override
    public void addHeader(String key, String value) {
        NetLog.e("shellunet", "UnetRequestAdaptor addHeader key :"+key+" value:"+value);

        // Empty keys or values are dropped without error, and duplicates are appended rather than
        // merged, so two calls with the same key give two headers.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        // Headers with exactly this name, compared case-sensitively, are never buffered.
        if (key.equals("iflow-gz2")){
            return;
        }
        mHeaders.add(new NetHeaders.Header(key, value));

    }

    /**
     * Unlike addHeader, only the name is checked, so headers with empty or null values are kept;
     * the caller's Header objects themselves are stored, so a later updateHeader changes those
     * same objects.
     */
    @Override
    public void addHeaders(ArrayList<NetHeaders.Header> headerArray) {
        NetLog.e("shellunet", "UnetRequestAdaptor addHeaders");
        if (null == headerArray || 0 == headerArray.size()) {
            return;
        }
        for (NetHeaders.Header header : headerArray) {
            if (TextUtils.isEmpty(header.name)) {
                continue;
            }
            mHeaders.add(header);
        }
    }

    /**
     * Cancellation goes through the same dispatcher as the start methods rather than acting on the
     * request directly.
     */
    public void cancel() {
        UnetRequestParams request = (UnetRequestParams) mUnetRequest;
        // queue the cancel task for this request on the dispatcher
        UnetTask task = new UnetTask(4, request);
        UnetDispatcher.getInstance().dispatch(task);
    }

    @Override
    public boolean containsHeaders(String header) {
        // An empty name gives false; otherwise the first case-insensitive match gives true.
        if (TextUtils.isEmpty(header)) {
            return false;
        }
        for (NetHeaders.Header localHeader : mHeaders) {
            if (header.equalsIgnoreCase(localHeader.name)) {
                NetLog.e("shellunet", "UnetRequestAdaptor containsHeaders header:"+header+" contains:"+true);
                return true;
            }
        }
        NetLog.e("shellunet", "UnetRequestAdaptor containsHeaders header:"+header+" contains:"+false);
        return false;
    }

    @Override
    public void disableContentMismatchCheck() {
        NetLog.e("shellunet", "shellunet UnetRequestAdaptor disableContentMismatchCheck");
        // Sets the bit, then overwrites the request's loadFlags with the whole accumulated value,
        // so bits set earlier through the other flag methods are kept.
        mLoadFlags |= LOAD_FLAG_EXT_DISABLE_CONTENT_MISMATCH_CHECK;
        ((UnetRequestParams)mUnetRequest).loadFlags = mLoadFlags;
    }

    @Override
    public void disableHttp2() {
        NetLog.e("shellunet", "shellunet UnetRequestAdaptor disableHttp2");
        mLoadFlags |= LOAD_FLAG_EXT_DISABLE_HTTP2;
        ((UnetRequestParams)mUnetRequest).loadFlags = mLoadFlags;
    }

    @Override
    public void disableZstd() {
        NetLog.e("shellunet", "shellunet UnetRequestAdaptor disableZstd");
        mLoadFlags |= LOAD_FLAG_EXT_DISABLE_ZSTD;
        ((UnetRequestParams)mUnetRequest).loadFlags = mLoadFlags;
    }

    /**
     * Copies buffered headers, in buffer order, into the request's own header list as immutable
     * entries; it only appends and never removes entries already on the request. prepare() runs
     * before each append, so with an empty buffer it is not called here.
     */
    public void fillHeadersWithZstdSupport() {
        for (NetHeaders.Header header : mHeaders) {
            if (mZstdSupportFlag) {
                if ("Accept-Encoding".equalsIgnoreCase(header.name)) {
                    continue;
                }
            }
            // A header whose value is null is logged and then skipped by the check below.
            String value = header == null ? "" : header.value;
            NetLog.e("shellunet", "fillHeader:" + header.name + " - " + value + " url:" + ((UnetRequestParams)mUnetRequest).url);
            UnetRequestParams request = (UnetRequestParams) mUnetRequest;
            request.prepare();
            if (header.name == null || value == null) {
                continue;
            }
            request.headers.add(new AbstractMap.SimpleImmutableEntry<>(header.name, value));
        }
    }

    @Override
    public NetHeaders.Header[] getAllHeaders() {
        NetLog.e("shellunet", "UnetRequestAdaptor getAllHeaders");
        // A new array on each call, but its elements are the buffered Header objects, so editing
        // them changes what start sends.
        NetHeaders.Header[] mAllHeaders = new NetHeaders.Header[mHeaders.size()];
        return mHeaders.toArray(mAllHeaders);
    }

    @Override
    public NetHeaders.Header[] getHeaders(String key) {
        NetLog.e("shellunet", "UnetRequestAdaptor getHeaders :"+key);
        NetHeaders.Header[] mHeader = null;
        List<NetHeaders.Header> headerlist = new ArrayList<NetHeaders.Header>();
        for (NetHeaders.Header localHeader : mHeaders) {
            if (key.equalsIgnoreCase(localHeader.name)) {
                headerlist.add(localHeader);
            }
        }
        if (headerlist.size() > 0) {
            mHeader = new NetHeaders.Header[headerlist.size()];
            return headerlist.toArray(mHeader);
        }

        return mHeader;
    }

    @Override
    public String getMethod() {
        return ((UnetRequestParams)mUnetRequest).method;
    }

    @Override
    public String getUrl() {
        NetLog.e("shellunet", "UnetRequestAdaptor getUrl :");
        return mInitURL;
    }

    @Override
    public void ignoreSSLErrorIfOccurs() {
        NetLog.e("shellunet", "shellunet UnetRequestAdaptor ignoreSSLErrorIfOccurs");
        mLoadFlags |= LOAD_FLAG_EXT_IGNORE_SSL_ERROR;
        ((UnetRequestParams)mUnetRequest).loadFlags = mLoadFlags;
    }

    /**
     * Reports only what setUseBackupIp stored.
     */
    @Override
    public boolean isUseBackupDnsIp() {
        return mIsUseBackupIp;
    }

    @Override
    public boolean isZstdSupport() {
        return mZstdSupportFlag;
    }

    @Override
    public void neverClearReferer() {
        mLoadFlags |= LOAD_FLAG_EXT_NEVER_CLEAR_REFERER;
        ((UnetRequestParams)mUnetRequest).loadFlags = mLoadFlags;
    }

    public void recordUseBackupDnsIp() {
    }

    @Override
    public void removeHeader(NetHeaders.Header header) {
        NetLog.e("shellunet", "UnetRequestAdaptor removeHeader:"+header);
        // Matches by reference, not by name or value, and removes only that entry; an equal but
        // distinct Header object is left in place.
        Iterator<NetHeaders.Header> i = mHeaders.iterator();
        while (i.hasNext()) {
            NetHeaders.Header it = i.next();
            if (it == header) {
                i.remove();
                return;
            }
        }
    }

    @Override
    public void removeHeaders(String key) {
        NetLog.e("shellunet", "UnetRequestAdaptor removeHeaders :"+key);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Removes every header with that name, case-insensitively; the iterator's remove lets the
        // list shrink during the loop.
        Iterator<NetHeaders.Header> i = mHeaders.iterator();
        while (i.hasNext()) {
            if (key.equalsIgnoreCase(i.next().name)) {
                i.remove();
            }
        }
    }

    @Override
    public void setAcceptEncoding(String contentEncoding) {
        NetLog.e("shellunet", "UnetRequestAdaptor setAcceptEncoding :" + contentEncoding + " url:" + ((UnetRequestParams)mUnetRequest).url);
        // Replaces the value of the first Accept-Encoding header or adds one; while zstd support
        // is on, this header is left out at start.
        updateHeader("Accept-Encoding", contentEncoding);
    }

    public void setAutoFollowRedirect(boolean autoFollowRedirect) {
        ((UnetRequestParams)mUnetRequest).autoFollowRedirect = autoFollowRedirect;
    }

    @Override
    public void setBodyProvider(InputStream bodyStream, long contentLength) {
        NetLog.e("shellunet", "UnetRequestAdaptor setBodyProvider by InputStream len:"+contentLength);
        UnetRequestParams request = (UnetRequestParams) mUnetRequest;
        // A null stream leaves both method and body unchanged.
        if (bodyStream == null) {
            return;
        }
        // POST is only a default: a method set earlier by setMethod is kept, and a later setMethod
        // replaces it.
        if (request.method == null) {
            request.method = "POST";
        }
        ExecutorService executorService = request.manager.getExecutorService();
        InputStreamBody streamBody = new InputStreamBody();
        streamBody.contentLength = contentLength;
        streamBody.inputStream = bodyStream;
        // The body is built with the manager's executor service, the same one the blocking start
        // uses.
        request.body = new RequestBody(streamBody, executorService);
    }

    @Override
    public void setBodyProvider(String pathUrl) {
        NetLog.e("shellunet", "UnetRequestAdaptor setBodyProvider pathUrl :"+pathUrl);
        UnetRequestParams request = (UnetRequestParams) mUnetRequest;
        if (pathUrl != null) {
            File file = new File(pathUrl);
            // A null path, or a path with no file, leaves the request unchanged and reports no
            // error.
            if (file.exists()) {
                if (request.method == null) {
                    request.method = "POST";
                }
                ExecutorService executorService = request.manager.getExecutorService();
                request.body = new RequestBody(new FileBodyProvider(new FileInputSource(file)), executorService);
            }
        }
    }

    @Override
    public void setBodyProvider(byte[] byteArray) {
        NetLog.e("shellunet", "UnetRequestAdaptor setBodyProvider :");
        UnetRequestParams request = (UnetRequestParams) mUnetRequest;
        if (byteArray == null) {
            return;
        }
        if (request.method == null) {
            request.method = "POST";
        }
        ExecutorService executorService = request.manager.getExecutorService();
        // Wraps the caller's array without copying, so changing the array before the body is sent
        // changes what is sent.
        ByteBuffer buffer = ByteBuffer.wrap(byteArray, 0, byteArray.length);
        ByteBufferBody bufferBody = new ByteBufferBody(buffer);
        request.body = new RequestBody(bufferBody, executorService);
    }

    public void setConnectTimeout(int connectTimeout) {
        ((UnetRequestParams)mUnetRequest).connectTimeout = connectTimeout;
    }

    @Override
    public void setContentType(String contentType) {
        NetLog.e("shellunet", "UnetRequestAdaptor setContentType :"+contentType);
        updateHeader("Content-Type", contentType);
    }

    public void setCookieEnable(boolean cookioeEnable){
        ((UnetRequestParams)mUnetRequest).cookieEnable = cookioeEnable;
    }


    @Override
    public void setLogTag(String logTag) {
        ((UnetRequestParams)mUnetRequest).logTag = logTag;
    }

    @Override
    public void setMethod(String method) {
        NetLog.e("shellunet", "UnetRequestAdaptor setMethod :"+method);
        UnetRequestParams request = (UnetRequestParams) mUnetRequest;
        // prepare() runs even when method is null, in which case the current method is kept.
        request.prepare();
        if (method != null) {
            request.method = method;
        }
    }

    public void setUseBackupIp(boolean isUseBackupIp) {
        mIsUseBackupIp = isUseBackupIp;
    }

    /**
     * Always returns true. Passing false also sets the zstd-disable load flag; passing true later
     * turns the Accept-Encoding skip back on but leaves that bit set.
     */
    @Override
    public boolean setZstdSupport(boolean zstdSupportFlag) {
        NetLog.e("shellunet", "setZstdSupport:" + zstdSupportFlag + " url:" + ((UnetRequestParams)mUnetRequest).url);
        mZstdSupportFlag = zstdSupportFlag;
        if (!mZstdSupportFlag) {
            disableZstd();
        }
        return true;
    }

    public UnetResponse start() throws UnetException {
        fillHeadersWithZstdSupport();

        UnetRequestParams request = (UnetRequestParams) mUnetRequest;
        // Cleared first so an error from an earlier run on the same request is not thrown again.
        request.syncException = null;
        request.syncCallback = request.new SyncCallback();
        ExecutorService executorService = request.manager.getExecutorService();
        RequestTask task = new RequestTask(request, executorService, request.syncCallback);
        // blocks until the request task notifies the lock; dispatched while the lock is held so
        // that a task finishing at once cannot notify before the wait
        synchronized (request.syncLock) {
            UnetDispatcher.getInstance().dispatch(task);
            try {
                request.syncLock.wait();
            } catch (InterruptedException e) {
                // An interrupt while waiting becomes a UnetRequestException with code -5.
                throw new UnetRequestException("sync request InterruptedException.", e, -5);
            }
        }
        // After waking, an error stored by the task is thrown; otherwise the response it stored is
        // returned.
        UnetException exception = request.syncException;
        if (exception != null) {
            throw exception;
        }
        return request.response;
    }

    /**
     * The given executor is passed to the task in place of the manager's executor service, and the
     * callback is not stored on the request, unlike the one-argument start.
     */
    public void start(Executor executor, UnetRequest.UnetCallback callback) {
        fillHeadersWithZstdSupport();
        ((UnetRequestParams) mUnetRequest).prepare();
        ((UnetRequestParams) mUnetRequest).async = true;
        RequestTask task = new RequestTask(((UnetRequestParams) mUnetRequest), executor, callback);
        UnetDispatcher.getInstance().dispatch(task);
    }

    public void start(UnetRequest.UnetCallback callback) {
        NetLog.e("shellunet", "UnetRequestAdaptor start Request :" + mUnetRequest);

        fillHeadersWithZstdSupport();

        ((UnetRequestParams) mUnetRequest).prepare();
        ((UnetRequestParams) mUnetRequest).async = true;
        ((UnetRequestParams) mUnetRequest).callback = callback;
        // Uses an InlineExecutor instead of a caller-supplied executor, and passes the callback
        // just stored on the request.
        RequestTask task = new RequestTask(((UnetRequestParams) mUnetRequest), new UnetRequestParams.InlineExecutor(), ((UnetRequestParams)mUnetRequest).callback);
        UnetDispatcher.getInstance().dispatch(task);

    }

    /**
     * Updates only the first header with that name, case-insensitively, so later duplicates keep
     * their old values; when none matches, a new Header copy is added rather than the passed
     * object.
     */
    public void updateHeader(NetHeaders.Header header) {
        NetLog.e("shellunet", "UnetRequestAdaptor updateHeader no impl in unet. header :"+header);
        if ( header == null ||  TextUtils.isEmpty(header.name)) {
            return;
        }
        for (NetHeaders.Header localHeader : mHeaders) {
            if (localHeader.name.equalsIgnoreCase(header.name)) {
                localHeader.value = header.value;
                return;
            }
        }
        // if not found, then add
        mHeaders.add(new NetHeaders.Header(header.name, header.value));
    }

    @Override
    public void updateHeader(String key, String value) {
        NetLog.e("shellunet", "UnetRequestAdaptor updateHeader no impl in unet. key :"+key+" value:"+value);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        for (NetHeaders.Header localHeader : mHeaders) {
            if (key.equalsIgnoreCase(localHeader.name)) {
                localHeader.value = value;
                return;
            }
        }
        // if not found, then add
        mHeaders.add(new NetHeaders.Header(key, value));
    }

    /**
     * Sets the request's requestTimeout with the value as given; no unit conversion happens here.
     */
    public void useSyncRequestTimeout(int time) {
        NetLog.e("shellunet", "shellunet UnetRequestAdaptor useSyncRequestTimeout setRequestTimeout");
        ((UnetRequestParams)mUnetRequest).requestTimeout = time;
    }
}
