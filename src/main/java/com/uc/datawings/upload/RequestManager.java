/*
 * Carries upload requests out to HTTP and their results back to native code. Each onUpload call
 * runs an UploadTask on a background executor. The task builds a signed query string, sends the
 * body through the RequestAdapter with up to three attempts, and posts the result to
 * MatcherHelper.handler. There a ResponseHandler parses the backtick-separated response, may
 * decode and cache matcher data under a newer vid, and trims the body to retcode and retmsg. It
 * then posts a NativeResponseCallback to the shared response thread, which hands the result to
 * onResponseNative with the task's flag; when env.isDebug() is true the plain request body is also
 * written to a log file.
 */
package com.uc.datawings.upload;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import paths.PathUtils;

import keys.KeySetUtils;

import startup.AppStartupState;

import com.uc.datawings.DataWingsEnv;
import com.uc.datawings.UploadEntrance;
import com.uc.datawings.match.MatcherHelper;

import text.PathUtil;

import host.HostErrorListener;
import host.WsgNetworkConfig;

import strings.StringAppender;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import android.util.Base64;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import config.UploadUrlConfig;

import common.HexUtils;
import common.TaskExecutors;

public class RequestManager {

    /**
     * Handle given at construction and passed back unchanged with every onResponseNative call.
     */
    public final long nativePtr;

    /**
     * Looked up by product name at construction; its productName later selects the environment
     * again in ResponseHandler and names the debug log directory.
     */
    @NonNull
    private DataWingsEnv env;

    /**
     * Taken from the environment's upload config; it supplies the URL, app name, uuid, encryption
     * and the actual send. UploadTask.run reads it without a null check, so uploads require it to
     * be set.
     */
    private RequestAdapter adapter;

    /**
     * Shared by every instance: the looper of one HandlerThread started by the first constructor,
     * on which all native response callbacks run one after another in posting order.
     */
    public static Handler handler;

    /**
     * One upload job holding the arguments of a single onUpload call; run does the network work on
     * a background thread, and its inner classes carry the result across two more threads.
     */
    public final class UploadTask implements Runnable {
        public final String key;
        public final int flag;
        public final int mode;
        public final String version;
        public final String zip;
        public final String enc;
        public final String uploadType;
        public final byte[] data;

        public UploadTask(String key, int flag, int mode, String version, String zip, String enc, String uploadType, byte[] data) {
            this.key = key;
            this.flag = flag;
            this.mode = mode;
            this.version = version;
            this.zip = zip;
            this.enc = enc;
            this.uploadType = uploadType;
            this.data = data;
        }

        /**
         * Runs on MatcherHelper.handler with the raw HTTP result; it may update the matcher cache,
         * then forwards a possibly rewritten body to the native callback thread.
         */
        public final class ResponseHandler implements Runnable {
            public final byte[] responseBody;
            public final int errorCode;
            public final int httpStatus;

            public ResponseHandler(byte[] body, int errorCode, int httpStatus) {
                this.responseBody = body;
                this.errorCode = errorCode;
                this.httpStatus = httpStatus;
            }

            @Override
            public final void run() {
                // The environment is looked up again by name, so a product with no entry in
                // DataWingsEnv.envs skips all matcher processing but still gets its native
                // callback.
                String productName = env.productName;
                Handler run = MatcherHelper.handler;

                byte[] body = responseBody;

                // A null body, meaning no request or no body from the last attempt, skips all
                // parsing and reaches native code as null with length 0.
                if (body != null) {
                    DataWingsEnv dataWingsEnv = DataWingsEnv.envs.get(productName);
                    if (dataWingsEnv != null) {
                        // A vid of -1 means setVid has not been called yet, so
                        // MatcherHelper.loadCache runs before the vid comparison further down.
                        if (dataWingsEnv.getRuntimeStates().getVid() == -1) {
                            MatcherHelper.loadCache(dataWingsEnv);
                        }

                        String responseStr = null;
                        // If decoding fails, responseStr stays null, which skips parsing and keeps
                        // the raw body for native code.
                        try {
                            responseStr = new String(body, "UTF-8");
                        } catch (Throwable ignore) {}

                        if (responseStr != null) {
                            String hitBody = null;
                            String retcode = null;
                            String retmsg = null;
                            String hitProtoVer = null;
                            String rspZip = null;
                            String rspEnc = null;

                            // Fields are separated by backticks and each is split at its first
                            // '=', so values may themselves contain '='. Parts without '=' and
                            // unknown keys are ignored, and a repeated key keeps its last value.
                            // Example: "retcode=0`retmsg=ok`proto_ver=1`body=abc" gives retcode
                            // "0", retmsg "ok", hitProtoVer "1" and hitBody "abc".
                            for (String pairs : responseStr.split("`")) {
                                int index = pairs.indexOf("=");
                                if (index != -1) {
                                    String key = pairs.substring(0, index);
                                    String value = pairs.substring(index + 1);
                                    switch (key) {
                                        case "retcode":
                                            retcode = value;
                                            break;
                                        case "body":
                                            hitBody = value;
                                            break;
                                        case "retmsg":
                                            retmsg = value;
                                            break;
                                        case "proto_ver":
                                            hitProtoVer = value;
                                            break;
                                        case "rsp_zip":
                                            rspZip = value;
                                            break;
                                        case "rsp_enc":
                                            rspEnc = value;
                                            break;
                                        default:
                                    }
                                }
                            }

                            // 覆盖 body 为 `retcode={}`retmsg={}`
                            try {
                                // A missing field is concatenated as the text "null". The matcher
                                // body and the other fields never reach native code; the example
                                // above becomes "retcode=0`retmsg=ok".
                                String newRespStr = "retcode=" + retcode + "`retmsg=" + retmsg;
                                body = newRespStr.getBytes("UTF-8");
                            } catch (UnsupportedEncodingException ignore) {}

                            // Matcher data is considered only when proto_ver is present. An
                            // unparsable value leaves hitProto at 0, which still moves the counter
                            // below but decodes nothing.
                            if (hitProtoVer != null) {
                                int hitProto = 0;

                                try {
                                    hitProto = Integer.valueOf(hitProtoVer);
                                } catch (Throwable e) {}

                                // MatcherHelper.count is a single static counter of consecutive
                                // responses with a non-empty body, shared by all environments and
                                // reset by any empty one.
                                if (hitBody == null || hitBody.length() == 0) {
                                    MatcherHelper.count = 0;
                                } else {
                                    MatcherHelper.count++;
                                }

                                // From the 15th consecutive non-empty body on, decoding stops.
                                // Only at exactly 15 is the error listener told; later hits stay
                                // silent until an empty body resets the count.
                                if (MatcherHelper.count >= 15) {
                                    Locale locale = Locale.ENGLISH;
                                    dataWingsEnv.getRuntimeStates().getVid();

                                    if (MatcherHelper.count == 15) {
                                        DataWingsEnv.InitOptions.Listener listener;
                                        // The listener is cast to HostErrorListener, so a
                                        // registered listener must implement that type.
                                        listener = DataWingsEnv.getGlobalStateCopy().getListener();

                                        if (listener != null) {
                                            Throwable throwable = new Throwable("update matcher too many times !");
                                            ((HostErrorListener) listener).onError(throwable);
                                        }
                                    }
                                } else if (hitProto == 1) {
                                    byte[] hitContent = null;
                                    if (hitBody != null) {
                                        try {
                                            // URL-safe Base64 is decoded first. Bad input is
                                            // swallowed and leaves hitContent null, which skips
                                            // the cache update.
                                            hitContent = Base64.decode(hitBody, Base64.URL_SAFE);
                                        } catch (Throwable ignore) {}
                                    }
                                    byte[] matchData = null;

                                    if (hitContent != null) {

                                        DataWingsEnv.Builder.NetworkProvider networkConfig = dataWingsEnv.getNetworkConfig();

                                        // When rsp_enc is present it must be "wsg". The content is
                                        // then decrypted with the environment's network config,
                                        // initialised first, and an empty result counts as
                                        // failure; any other value drops the content.
                                        if (rspEnc != null) {
                                            WsgNetworkConfig cryptoConfig = (WsgNetworkConfig) networkConfig;
                                            cryptoConfig.init();
                                            if (rspEnc.equals("wsg")) {
                                                hitContent = cryptoConfig.decrypt(hitContent).data;
                                                if (hitContent != null && hitContent.length == 0) {
                                                    hitContent = null;
                                                }
                                            } else {
                                                hitContent = null;
                                            }
                                        }

                                        if (hitContent != null) {
                                            // Only "gzip" is understood for rsp_zip and any other
                                            // value leaves matchData null, while a missing rsp_zip
                                            // uses the content as it is.
                                            if (rspZip != null) {
                                                if (rspZip.equals("gzip")) {
                                                    matchData = AppStartupState.gunzip(hitContent);
                                                }
                                            } else {
                                                // no zip method
                                                matchData = hitContent;
                                            }
                                        }
                                    }

                                    if (matchData != null) {
                                        JSONObject jBody = null;

                                        try {
                                            // The decoded data must be a JSON object. Its vid is
                                            // read from hit.vid and falls back to 0 when the
                                            // object, the hit entry or the field is missing.
                                            jBody = new JSONObject(new String(matchData, "UTF-8"));
                                        } catch (JSONException | UnsupportedEncodingException ignore) {}

                                        int micvid = 0;

                                        if (jBody != null) {
                                            JSONObject hit;
                                            hit = jBody.optJSONObject("hit");
                                            if (hit != null) {
                                                micvid = hit.optInt("vid", 0);
                                            }
                                        }

                                        // The cache is saved only for a strictly newer vid: with a
                                        // stored vid of 7, a response vid of 7 or lower is ignored
                                        // and 8 is saved. While the stored vid is still -1, even
                                        // the default 0 counts as newer.
                                        if (micvid > dataWingsEnv.getRuntimeStates().getVid()) {
                                            // new vid, save matcher cache
                                            MatcherHelper.saveCache(dataWingsEnv, matchData, micvid, hitProto);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Every path through run ends here, so each upload yields one native callback even
                // when parsing was skipped or failed.
                handler.post(new NativeResponseCallback(body));
            }

            /**
             * Runs on the static handler thread and passes the task's flag, the error code, the
             * HTTP status and the body to the native side; a null body is reported with length 0.
             */
            public final class NativeResponseCallback implements Runnable {
                public final byte[] responseBody;

                public NativeResponseCallback(byte[] body) {
                    this.responseBody = body;
                }

                @Override
                public void run() {
                    callResponseNative(RequestManager.this,
                            nativePtr,
                            flag,
                            errorCode,
                            httpStatus,
                            responseBody,
                            responseBody == null ? 0 : responseBody.length);
                }
            }
        }

        @Override
        public final void run() {
            // The adapter's URL is the default, and a non-null UploadUrlConfig.overrideUrl after
            // loading replaces it.
            String datawingsUrl = adapter.url;
            UploadUrlConfig.load();
            if (UploadUrlConfig.overrideUrl != null) {
                UploadUrlConfig.load();
                datawingsUrl = UploadUrlConfig.overrideUrl;
            }

            String hitVid = null;
            // A hit vid is asked for only on mode 1 uploads once UploadEntrance has started; it
            // switches on the matcher parameters further down.
            if (this.mode == 1 && UploadEntrance.started) {
                hitVid = MatcherHelper.getVid2(key);
            }

            String version = this.version;
            String requestURL = null;

            // initial param
            String appName = adapter.appName;
            String uuid = adapter.getUuid();

            String zip = this.zip;
            String enc = this.enc;
            String launchVer = version;

            // With no URL, or with a null or empty uuid, requestURL stays null. Nothing is sent,
            // and native code receives error code -1, status -1 and a null body.
            if (datawingsUrl != null) {
                StringBuilder sb = new StringBuilder(datawingsUrl);

                if (uuid == null || uuid.length() == 0) {
                    requestURL = null;
                } else {
                    // add parameter
                    //   chk=签名后4节字节 (+)
                    //   vno=startVersion (+)
                    //   app=appName (+)
                    //   uuid=uuid (+)
                    // sign
                    if (datawingsUrl.endsWith("?")) {
                        // The separator depends on the URL: one ending in "?" gets "chk=", one
                        // that already has a query gets "&chk=", and a bare path gets "?chk=".
                        // Either way chk is the first parameter appended.
                        sb.append("chk=");
                    } else if (datawingsUrl.contains("?")) {
                        sb.append("&chk=");
                    } else {
                        sb.append("?chk=");
                    }

                    // Signed over the raw uuid, because the URL encoding of uuid happens only
                    // afterwards; changing that order would change the check code.
                    String checkCode = getCheckCode(appName, uuid, launchVer, "AppChk#2014");
                    sb.append(checkCode);

                    // version
                    if (launchVer != null) {
                        sb.append("&vno=");
                        sb.append(launchVer);
                    }
                    // encrypt
                    if (enc != null) {
                        sb.append("&enc=");
                        sb.append(enc);
                    }
                    // compress
                    if (zip != null && zip.length() != 0) {
                        sb.append("&zip=");
                        sb.append(zip);
                    }
                    // app
                    // uuid

                    try {
                        // Only the uuid is URL-encoded; appName, version, enc, zip and upload_type
                        // are appended as they are. If encoding fails, the raw uuid is kept.
                        uuid = URLEncoder.encode(uuid, "UTF-8");
                    } catch (UnsupportedEncodingException ignore) {}

                    sb.append("&uuid=");
                    sb.append(uuid);
                    sb.append("&app=");
                    sb.append(appName);

                    // param upload_type
                    String localUploadType = this.uploadType;
                    if (localUploadType != null && localUploadType.length() > 0) {
                        sb.append("&upload_type=");
                        sb.append(localUploadType);
                    }

                    // With a hit vid the request also asks for matcher data. It sends proto_ver=1,
                    // rsp_zip and rsp_enc repeating this request's zip and enc, and hit_vid.
                    if (hitVid != null) {
                        // add proto_ver
                        sb.append("&proto_ver=1");

                        sb.append("&rsp_zip=");
                        sb.append(zip);
                        sb.append("&rsp_enc=");
                        sb.append(enc);

                        sb.append("&hit_vid=");
                        sb.append(hitVid);
                    }

                    requestURL = sb.toString();
                }
            }

            byte[] data = this.data;
            DataWingsEnv.Builder.ResponseResult httpResult = null;

            if (requestURL != null) {
                int remainRetry = 3; // 3 attempts at most
                // The post-decrement makes the loop run with 3, 2 and 1 and stop at 0. An attempt
                // succeeds only with status 200 and a non-null body; otherwise httpResult holds
                // the last attempt's result, possibly null.
                while (remainRetry-- > 0) {
                    httpResult = adapter.sendRequest(requestURL, data);
                    if (httpResult != null && httpResult.httpStatus == 200 && httpResult.body != null) {
                        break;
                    }
                }
            }

            byte[] respBody = null;
            // -1 in both codes marks that no request was made or that the adapter returned no
            // result.
            int errorCode = httpResult == null ? -1 : httpResult.errorCode;
            int httpStatus = httpResult == null ? -1 : httpResult.httpStatus;
            if (httpResult != null) {
                respBody = httpResult.body;
            }

            if (env.isDebug()) {
                (httpResult == null ? "null" : Integer.valueOf(httpResult.httpStatus)).toString();
                (respBody != null ? Integer.valueOf(respBody.length) : "null").toString();

                if (respBody != null) {
                    new String(respBody);
                }
            }

            // The response goes to the matcher thread before any debug logging, so writing the
            // file never delays it.
            MatcherHelper.handler.post(new ResponseHandler(respBody, errorCode, httpStatus));

            if (env.isDebug()) {
                // debug: dump the request body to a local log file
                DataWingsEnv debugEnv = env;

                // The request encoding is undone for the log: "wsg" data is decrypted when a
                // network config exists and "gzip" data is unzipped. Any other enc or zip value is
                // logged as it was sent.
                DataWingsEnv.Builder.NetworkProvider networkConfig = debugEnv.getNetworkConfig();
                if (networkConfig != null && enc != null) {
                    WsgNetworkConfig cryptoConfig = (WsgNetworkConfig) networkConfig;
                    cryptoConfig.init();
                    if (enc.equals("wsg")) {
                        data = cryptoConfig.decrypt(data).data;
                    }
                }

                if ("gzip".equals(zip)) {
                    data = AppStartupState.gunzip(data);
                }

                new String(data);

                // Without an external files directory the method returns here and no log is
                // written; the response was already posted.
                File filesDir = DataWingsEnv.getGlobalStateCopy().application.getExternalFilesDir(null);
                if (filesDir == null) {
                    return;
                }

                File baseDir = new File(filesDir.getPath() + "/datawings/" + debugEnv.productName);
                if (!baseDir.exists()) {
                    baseDir.mkdirs();
                }

                // 1 marks a missing result or body, 0 a body to describe in the file name.
                int responseNull = httpResult == null || httpResult.body == null ? 1 : 0;

                String responseBodyMessage = null;
                if (responseNull == 0) {
                    // Backticks become underscores and everything from "body=" on is cut to
                    // "body=...": "retcode=0`retmsg=ok`body=abc" becomes
                    // "retcode=0_retmsg=ok_body=...".
                    responseBodyMessage = new String(httpResult.body).replace('`', '_');

                    if (responseBodyMessage.contains("body=")) {

                        responseBodyMessage = responseBodyMessage.substring(0, responseBodyMessage.indexOf("body=")) + "body=...";
                    }
                }

                String realUploadType;
                // The mode picks the name used in the log file: 1 is timing, 0 is retry, and any
                // other value is realtime.
                if (mode == 1) {
                    realUploadType = "timing";
                } else if (mode == 0) {
                    realUploadType = "retry";
                } else {
                    realUploadType = "realtime";
                }

                String dir = baseDir.getPath();
                String finalRootPath = dir;
                // The name is built from wa_upload_, the version, the upload type and the response
                // text, and ends in .log, for example wa_upload_<version>.timing.rspnull.log when
                // nothing came back. Each combination keeps one file, truncated and rewritten on
                // every upload.
                String fileName = KeySetUtils.concat("wa_upload_", launchVer, ".", realUploadType, ".");
                if (responseNull != 0) {
                    responseBodyMessage = "rspnull";
                }
                String successFile = StringAppender.concat(fileName, responseBodyMessage, ".log");

                File appLogFile = new File(finalRootPath);
                appLogFile.mkdirs();
                File logFile = new File(PathUtils.concat(dir, "/", successFile));
                FileOutputStream fileOutputStream = null;
                try {
                    // Write failures are ignored, and the stream is closed in finally if it was
                    // opened.
                    fileOutputStream = new FileOutputStream(logFile);
                    fileOutputStream.write(data);
                    fileOutputStream.write("\n".getBytes());
                } catch (FileNotFoundException ignore) {
                } catch (IOException ignore) {
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException ignore) {}
                    }
                }

                // remove stale rspnull logs
                if (responseNull == 0 || "retry".equals(realUploadType)) {
                    // A response clears the rspnull logs of all three types for this version. A
                    // retry upload also clears the realtime and timing ones even without a
                    // response, but its own retry log goes only with a later response.
                    String path = PathUtil.concat(finalRootPath, "/wa_upload_", launchVer, ".realtime.rspnull.log");
                    File rspnullLog = new File(path);
                    rspnullLog.delete();
                }
                if (responseNull == 0 || "retry".equals(realUploadType)) {
                    String path = PathUtil.concat(finalRootPath, "/wa_upload_", launchVer, ".timing.rspnull.log");
                    File rspnullLog = new File(path);
                    rspnullLog.delete();
                }
                if (responseNull == 0) {
                    String path = PathUtil.concat(finalRootPath, "/wa_upload_", launchVer, ".retry.rspnull.log");
                    File rspnullLog = new File(path);
                    rspnullLog.delete();
                }
            }
        }

        /**
         * Returns the last eight characters of HexUtils.toHex applied to the MD5 digest of
         * appName, uuid, version and key joined by PathUtil.concat and read as UTF-8 bytes. At two
         * characters per byte this is the last four bytes of the digest.
         */
        private String getCheckCode(String appName, String uuid, String version, String key) {
            String str = null;

            try {
                String s = PathUtil.concat(appName, uuid, version, key);
                byte[] data = s.getBytes("utf-8");
                MessageDigest md5 = MessageDigest.getInstance("MD5");;
                md5.update(data);
                byte[] result = md5.digest();
                str = HexUtils.toHex(result);
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException ignore) {}

            return str.substring(str.length() - 8, str.length());
        }
    }

    /**
     * Looks up the environment by product name, so the product must already be registered in
     * DataWingsEnv.envs, and takes its upload adapter. The first instance also starts the shared
     * response HandlerThread.
     */
    @Keep
    private RequestManager(long nativePtr, String productName) {
        this.nativePtr = nativePtr;
        this.env = DataWingsEnv.envs.get(productName);
        this.adapter = this.env.getUploadConfig().getUploadAdapter();

        if (handler == null) {
            HandlerThread upload = new HandlerThread("dws_respnse");
            upload.start();
            handler = new Handler(upload.getLooper());
        }
    }

    /**
     * Queues the upload on the background executor and returns at once; the outcome arrives later
     * through onResponseNative with the same flag.
     */
    @Keep
    private void onUpload(String key, int flag, int mode, String version, String zip, String enc, String uploadType, byte[] data) {
        TaskExecutors.background().execute(new UploadTask(key, flag, mode, version, zip, enc, uploadType, data));
    }

    /**
     * Hands encryption to the adapter, returning null when there is none.
     */
    @Keep
    private RequestAdapter.EncryptStruct onEncrypt(byte[] data) {
        if (adapter != null) {
            return adapter.encrypt(data);
        }
        return null;
    }

    /**
     * Static entry point that calls the native callback on the given manager;
     * NativeResponseCallback uses it with the manager's own pointer.
     */
    public static void callResponseNative(RequestManager requestManager, long nativePtr, int flag, int errorCode, int httpStatus, byte[] body, int bodyLength) {
        requestManager.onResponseNative(nativePtr, flag, errorCode, httpStatus, body, bodyLength);
    }

    private native void onResponseNative(long nativePtr, int flag, int errorCode, int httpStatus, byte[] body, int bodyLength);

}
