/*
 * Sends GET or POST requests described by a ServerRequest over HttpURLConnection and returns a
 * ServerResponse. sendRequest checks the method and body, then passes the request's fields to
 * performHttpRequest, which validates the URL, applies default timeouts, sets headers, writes any
 * body and reads the status. Statuses of 500 and above and socket timeouts are retried by
 * recursive calls with one fewer retry left, and other local failures map to fixed status codes
 * that are not HTTP codes. readResponse copies the chosen stream into the response contents.
 */
package com.uc.channelsdk.base.net;

import android.text.TextUtils;

import com.uc.channelsdk.base.util.Logger;
import com.uc.channelsdk.base.util.StringUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * filename: com.uc.channelsdk.base.net.RemoteInterface.java
 * description: Remote interface, used for sending network request and parsing response
 **/
public class RemoteInterface {
    /**
     * A null request yields status 9 with an empty tag; a GET goes straight through, and a POST
     * only when it has a body.
     */
    public static ServerResponse sendRequest(ServerRequest request) {
        if (request == null) {
            return new ServerResponse("", 9);
        }
        if (request.getRequestType() == ServerRequest.METHOD_GET) {
            return performHttpRequest(false, null, request.getRequestUrl(),
                    request.getTag(), request.getRetryTimes(), request.getConnectTimeOut(),
                    request.getSocketTimeOut(), request.getRetryInterval(), request.getHeader());
        } else {
            if (request.getRequestType() == ServerRequest.METHOD_POST) {
                if (request.getRequestBody() != null) {
                    return performHttpRequest(true, request.getRequestBody(),
                            request.getRequestUrl(), request.getTag(), request.getRetryTimes(),
                            request.getConnectTimeOut(), request.getSocketTimeOut(),
                            request.getRetryInterval(), request.getHeader());
                }
            }
        }
        // Reached for a POST with a null body, or for any request type other than GET or POST.
        return new ServerResponse(request.getTag(), 11);
    }

    /**
     * Http Get and Post implement
     * @param isPost true: Post,  false: Get
     * @param body body
     * @param requestUrl request address
     * @param tag tag
     * @param retryTimes number of retry times
     * @param connectTimeOut connect timeout
     * @param socketTimeOut socket timeout
     * @param retryInterval retry interval
     * @param header header
     * @return server response
     */
    public static ServerResponse performHttpRequest(boolean isPost, String body, String requestUrl,
                                                    String tag, int retryTimes, int connectTimeOut,
                                                    int socketTimeOut, int retryInterval,
                                                    Map<String, String> header) {

        // A null or empty URL is rejected with status 10 before any connection is made.
        if (StringUtils.isEmpty(requestUrl)) {
            return new ServerResponse(tag, 10);
        }

        // Negative values fall back to the ServerRequest defaults, so -1 becomes 5000 ms here;
        // zero is kept and means no timeout for HttpURLConnection.
        connectTimeOut = connectTimeOut >= 0 ? connectTimeOut : ServerRequest.DEFAULT_CONNECTION_TIMEOUT;
        retryInterval = retryInterval >= 0 ? retryInterval : ServerRequest.INTERVAL_RETRY;
        socketTimeOut = socketTimeOut >= 0 ? socketTimeOut : ServerRequest.DEFAULT_SOCKET_TIMEOUT;

        HttpURLConnection connection = null;
        try {
            URL url = new URL(requestUrl);
            // The https test must come first because an https URL also starts with http. The match
            // is case-sensitive, so a URL beginning with HTTP returns status 12.
            if (requestUrl.startsWith("https")) {
                connection = (HttpsURLConnection) url.openConnection();
            } else if (requestUrl.startsWith("http")) {
                connection = (HttpURLConnection) url.openConnection();
            } else {
                return new ServerResponse(tag, 12);
            }

            connection.setConnectTimeout(connectTimeOut);
            connection.setReadTimeout(socketTimeOut);

            if (header != null) {
                for (Map.Entry<String, String> entity : header.entrySet()) {
                    String key = entity.getKey();
                    // Entries with a null or empty key are skipped. For a POST, the Content-Type
                    // and Accept set below replace any that a caller supplied.
                    if (!TextUtils.isEmpty(key)) {
                        connection.setRequestProperty(key, entity.getValue());
                    }
                }
            }

            if (isPost) {
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                connection.setRequestProperty("Accept", "application/octet-stream");
                connection.setRequestMethod("POST");
                // The body is written in the platform default charset, and getOutputStream opens
                // the connection for a POST.
                OutputStreamWriter outStream = new OutputStreamWriter(connection.getOutputStream());
                outStream.write(body);
                outStream.flush();
            }

            int responseCode = connection.getResponseCode();
            // Each retry sleeps a fixed second and recurses with retryTimes minus one. With the
            // default of 1, a 503 is tried twice, and the second 503 is read and returned as is.
            // The outer finally disconnects this connection only after the nested call returns.
            if (responseCode >= 500 && retryTimes > 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
                Logger.d("ChannelSDK", "http post request retry");
                if (isPost) {
                    return performHttpRequest(true, body, requestUrl, tag, retryTimes - 1,
                            connectTimeOut, socketTimeOut, retryInterval, header);
                } else {
                    return performHttpRequest(false, null, requestUrl, tag, retryTimes - 1,
                            connectTimeOut, socketTimeOut, retryInterval, header);
                }
            }

            try {
                // A non-200 status with an error stream reads that stream. Otherwise the input
                // stream is read, which for an error status can throw FileNotFoundException and
                // still returns the status, with null contents.
                if (responseCode == HttpURLConnection.HTTP_OK || connection.getErrorStream() == null) {
                    return readResponse(connection.getInputStream(), responseCode, tag);
                } else {
                    return readResponse(connection.getErrorStream(), responseCode, tag);
                }
            } catch (FileNotFoundException e) {
                Logger.e("ChannelSDK", "A resource conflict occurred with this request " + tag);
                return readResponse(null, responseCode, tag);
            }
        } catch (SocketException e) {
            Logger.e("ChannelSDK", "Http connect exception: " + e.getMessage());
            // Refused or reset connections are SocketExceptions and get status 13 without a retry.
            return new ServerResponse(tag, 13);
        } catch (UnknownHostException e) {
            Logger.e("ChannelSDK", "Http connect exception: " + e.getMessage());
            // DNS failures get status 14 without a retry.
            return new ServerResponse(tag, 14);
        } catch (SocketTimeoutException e) {
            // Timeouts are the only exception retried, in the same way as server errors; once
            // retries run out the result is status 15.
            if (retryTimes > 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
                Logger.d("ChannelSDK", "socket time out , http post request retry");
                if (isPost) {
                    return performHttpRequest(true, body, requestUrl, tag, retryTimes - 1,
                            connectTimeOut, socketTimeOut, retryInterval, header);
                } else {
                    return performHttpRequest(false, null, requestUrl, tag, retryTimes - 1,
                            connectTimeOut, socketTimeOut, retryInterval, header);
                }
            }
            return new ServerResponse(tag, 15);
        } catch (Exception e) {
            Logger.e("ChannelSDK", "Exception: " + e.getMessage());
            // Any other failure, such as a malformed URL or an IOException while writing the body,
            // ends here with status 16.
            return new ServerResponse(tag, 16);
        }  finally {
            if (connection != null){
                // Runs on every return path, including early returns and returns after retries.
                connection.disconnect();
            }
        }

    }

    /**
     * Parse Response
     * @param rawResponseStream rawResponseStream
     * @param statusCode statusCode
     * @param tag tag
     * @return server response
     */
    public static ServerResponse readResponse(InputStream rawResponseStream, int statusCode, String tag) {
        // The response always carries the given status, even when the stream is null or reading
        // fails.
        ServerResponse response = new ServerResponse(tag, statusCode);

        if (rawResponseStream != null) {
            try {
                BufferedReader httpReader = new BufferedReader(new InputStreamReader(rawResponseStream));
                StringBuilder errorBuilder = new StringBuilder();
                String line;
                // readLine drops line breaks, so a body of abc and def on two lines becomes
                // abcdef.
                while ((line = httpReader.readLine()) != null) {
                    errorBuilder.append(line);
                }
                response.setContents(errorBuilder.toString());
            } catch (IOException e) {
                // On an IOException setContents is never called, so contents stays null rather
                // than holding a partial body.
                Logger.e("ChannelSDK", "Read server response occurred IOException," + e.toString());
            }
        }

        return response;
    }
}
