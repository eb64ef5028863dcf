/*
 * Runs server calls described by AbsServerRequest objects on its own executor and reports the
 * outcome back through ThreadManager. submit prepares the request on the caller's thread, then on
 * a worker builds the payload, turns it into JSON, optionally encrypts it and fills headers
 * through the global IEncryptAdapter, and merges the request's own headers. It then sends the
 * request either through RemoteInterface or through sendUnetRequest. Results reach the request
 * through notifyResult as a data object plus a code: SUCCESS, one of the constants here, or a
 * status or error code taken from the response. The executor kind chosen in the constructor
 * decides whether submitted requests run concurrently or one at a time.
 */
package com.uc.channelsdk.base.business;

import com.uc.base.net.unet.HttpException;
import com.uc.base.net.unet.HttpRequest;
import com.uc.base.net.unet.HttpResponse;
import com.uc.base.net.unet.HttpResponseBody;
import com.uc.base.net.unet.quick.Http;
import com.uc.channelsdk.base.export.ChannelGlobalSetting;
import com.uc.channelsdk.base.export.IEncryptAdapter;
import com.uc.channelsdk.base.net.RemoteInterface;
import com.uc.channelsdk.base.net.ServerRequest;
import com.uc.channelsdk.base.net.ServerResponse;
import com.uc.channelsdk.base.thread.ThreadManager;
import com.uc.channelsdk.base.util.Logger;
import com.uc.channelsdk.base.util.StringUtils;
import com.uc.channelsdk.base.util.json.JsonHelper;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ServerRequestHandler {

    /**
     * 接口执行成功.
     */
    public static final int SUCCESS = 0;
    /**
     * 接口网络请求失败.
     */
    public static final int NET_WORK_ERROR = 1;
    /**
     * 接口解析失败.
     */
    public static final int PARSE_ERROR = 2;
    /**
     * 本地采集错误.
     */
    public static final int COLLECT_DEVICE_INFO_ERROR = 3;
    /**
     * 本地加密错误.
     */
    public static final int ENCRYPT_ERROR = 4;
    /**
     * unet请求body为空.
     */
    public static final int UNET_REQUEST_BODY_EMPTY_ERROR = 5;
    /**
     * unet请求的返回数据为空.
     */
    public static final int UNET_RESPONSE_EMPTY_ERROR = 6;
    /**
     * unet请求返回的数据的body为空.
     */
    public static final int UNET_RESPONSE_BODY_EMPTY_ERROR = 7;
    /**
     * unet请求的url或者请求体为空.
     */
    public static final int UNET_REQUEST_OR_URL_EMPTY_ERROR = 8;
    /**
     * 请求体为空
     */
    public static final int REQUEST_EMPTY_ERROR = 9;
    /**
     * 请求url为空
     */
    public static final int REQUEST_URL_ERROR = 10;
    /**
     * 请求方法错误
     */
    public static final int REQUEST_METHOD_ERROR = 11;
    /**
     * 请求协议错误
     */
    public static final int REQUEST_SCHEME_ERROR = 12;

    public static final int RESPONSE_SOCKET_EXCEPTION_ERROR = 13;

    public static final int RESPONSE_UNKNOWN_HOST_EXCEPTION_ERROR = 14;

    public static final int RESPONSE_SOCKET_TIMEOUT_EXCEPTION_ERROR = 15;

    /**
     * Returned by sendUnetRequest when any exception escapes building, sending or reading the
     * request.
     */
    public static final int RESPONSE_OTHER_EXCEPTION_ERROR = 16;

    /**
     * Selects Executors.newCachedThreadPool, where each submission can run on its own thread at
     * the same time.
     */
    public static final int TYPE_UNLIMITED = 0;
    /**
     * Selects Executors.newSingleThreadExecutor, where submissions run one after another in order.
     */
    public static final int TYPE_SINGLE_TASK = 1;

    public ExecutorService executor;

    /**
     * type must be one of the two TYPE_ constants; any other value leaves executor null, and a
     * later submit then throws NullPointerException.
     */
    public ServerRequestHandler(int type) {
        if (type == TYPE_UNLIMITED) {
            executor = Executors.newCachedThreadPool();
        } else if (type == TYPE_SINGLE_TASK) {
            executor = Executors.newSingleThreadExecutor();
        }

    }

    /**
     * Posts onResult to ThreadManager queue 2 instead of calling it on the worker thread, so
     * onResult runs on that queue's thread.
     */
    public final void notifyResult(final AbsServerRequest request, final Object data, final int resultCode) {
        ThreadManager.post(2, new Runnable() {
            @Override
            public void run() {
                request.onResult(data, resultCode);
            }
        });
    }

    public void submit(final AbsServerRequest request) {

        if (request == null) {
            return;
        }

        // Runs synchronously on the caller's thread before any work is queued; everything after
        // this runs on the executor.
        request.prepareRequestData();

        Runnable task = new Runnable() {
            @Override
            public void run() {

                Logger.d("ChannelSDK", "server request url " + request.getRealUrl());

                final Object object = request.buildRequest();

                // Hands the built payload to onRequest before serialization and sending, so it is
                // delivered even if a later step fails.
                ThreadManager.post(2, new Runnable() {
                    @Override
                    public void run() {
                        request.onRequest(object);
                    }
                });

                // A serialization exception leaves jsonStr empty, so it falls into the same
                // COLLECT_DEVICE_INFO_ERROR path as an empty result, and nothing is sent.
                String jsonStr = "";
                try {
                    jsonStr = JsonHelper.toString(object);
                } catch (Exception e) {
                    Logger.e("ChannelSDK", "build request json string error", e);
                }
                if (StringUtils.isEmpty(jsonStr)) {
                    notifyResult(request, null, COLLECT_DEVICE_INFO_ERROR);
                    Logger.e("ChannelSDK", "server request json string is empty");
                    return;
                }
                Logger.longMsg("ChannelSDK", "server request body \n" + jsonStr);
                //加密请求内容
                HashMap<String, String> headMap = new HashMap<>();
                // The adapter is optional: without it the JSON body is sent unencrypted and no
                // adapter headers are added.
                IEncryptAdapter encryptAdapter = ChannelGlobalSetting.getInstance().getEncryptAdapter();
                if (encryptAdapter != null) {
                    // Headers are filled from getRequestUrl, while the log above prints
                    // getRealUrl.
                    encryptAdapter.fillRequestHeader(headMap, request.getRequestUrl());

                    jsonStr = encryptAdapter.encrypt(jsonStr);
                    // An empty encrypted result stops the task with ENCRYPT_ERROR before anything
                    // is sent.
                    if (StringUtils.isEmpty(jsonStr)) {
                        notifyResult(request, null, ENCRYPT_ERROR);
                        Logger.e("ChannelSDK", "server request encrypt error");
                        return;
                    }
                }
                ServerRequest serverRequest = request.buildServerRequest(jsonStr);

                // putAll runs after the adapter has filled headMap, so on a duplicate key the
                // request's own header value replaces the adapter's.
                HashMap<String, String> headers = request.headerInfo;
                if (headers != null && headers.size() > 0) {
                    headMap.putAll(headers);
                }

                serverRequest.setHeader(headMap);
                Logger.longMsg("ChannelSDK", "server request header \n" + headMap);
                ServerResponse serverResponse;
                // The system HTTP path is used when unet is globally disabled or this request
                // forces it; otherwise sendUnetRequest is used.
                if (!ChannelGlobalSetting.getInstance().isUnetEnable() || request.isForceUseSystemHttpLib()) {
                    serverResponse = RemoteInterface.sendRequest(serverRequest);
                } else {
                    serverResponse = sendUnetRequest(serverRequest);
                }

                if (null == serverResponse) {
                    notifyResult(request, null, NET_WORK_ERROR);
                } else {
                    // Only exactly 200 counts as success: a 204 takes the else branch, and its
                    // status becomes the result code passed to onResult.
                    if (serverResponse.getStatusCode() == 200) {
                        String json = serverResponse.getContents();
                        Logger.longMsg("ChannelSDK", "server response content \n" + json);
                        // A null parse result is reported as PARSE_ERROR even though the HTTP call
                        // succeeded.
                        Object data = request.parseResponseString(json);
                        if (null != data) {
                            Logger.d("ChannelSDK", "parse response data success");
                            notifyResult(request, data, SUCCESS);
                        } else {
                            Logger.e("ChannelSDK", "http request error : PARSE_ERROR ");
                            notifyResult(request, null, PARSE_ERROR);
                        }
                    } else {
                        Logger.e("ChannelSDK", "http request error : NET_WORK_ERROR ");
                        // The raw status is passed on, so onResult can receive an HTTP code or,
                        // from sendUnetRequest, one of this class's small error codes.
                        notifyResult(request, null, serverResponse.getStatusCode());
                    }
                }
            }
        };
        // The returned Future is not kept, so the outcome reaches the caller only through
        // onRequest and onResult.
        executor.submit(task);

    }


    /**
     * Wraps every failure in a ServerResponse built from the error code, the same constructor slot
     * response.statusCode() fills, so submit sees these codes as non-200 statuses.
     */
    public static ServerResponse sendUnetRequest(ServerRequest request) {
        if (StringUtils.isEmpty(request.getRequestUrl())) {
            return new ServerResponse(request.getTag(), UNET_REQUEST_OR_URL_EMPTY_ERROR);
        }

        HttpRequest.Builder builder;

        HttpResponse response = null;

        try {
            // Request type 1 is sent as a POST with an octet-stream body; every other type is sent
            // as a GET and its body is ignored.
            if (request.getRequestType() == 1) {
                if (StringUtils.isEmpty(request.getRequestBody())) {
                    return new ServerResponse(request.getTag(), UNET_REQUEST_BODY_EMPTY_ERROR);
                }
                // String.getBytes() encodes the body with the platform default charset.
                builder = Http.post(request.getRequestUrl(), request.getRequestBody().getBytes());
                builder.contentType("application/octet-stream");
                builder.addHeader("Accept", "application/octet-stream");
            } else {
                builder = Http.get(request.getRequestUrl());
            }
            if (request.getHeader() != null) {
                // The cast requires getHeader to return a HashMap; any other Map type throws
                // ClassCastException, which the catch turns into RESPONSE_OTHER_EXCEPTION_ERROR.
                builder.addHeaders((HashMap<String, String>) request.getHeader());
            }

            response = builder.execute();
            if (response == null) {
                return new ServerResponse(request.getTag(), UNET_RESPONSE_EMPTY_ERROR);
            }
            HttpResponseBody httpResponseBody = response.responseBody();

            // With no body, the unet error code is used if present, otherwise
            // UNET_RESPONSE_BODY_EMPTY_ERROR.
            if (httpResponseBody == null) {
                HttpException httpException = response.error();
                int errorCode = UNET_RESPONSE_BODY_EMPTY_ERROR;
                if (httpException != null) {
                    errorCode = httpException.errorCode();
                }
                return new ServerResponse(request.getTag(), errorCode);
            }
            String body = httpResponseBody.syncBodyStreamString();
            // The body is kept for any status, but submit reads it only when the status is 200.
            ServerResponse serverResponse = new ServerResponse(request.getTag(), response.statusCode());
            serverResponse.setContents(body);
            return serverResponse;
        } catch (Exception e) {
            return new ServerResponse(request.getTag(), RESPONSE_OTHER_EXCEPTION_ERROR);
        } finally {
            // Closes the response on every exit once execute has returned one, including the early
            // returns and the exception path.
            if (response != null) response.close();
        }
    }

}
