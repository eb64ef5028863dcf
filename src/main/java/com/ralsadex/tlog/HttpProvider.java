package com.ralsadex.tlog;

import java.util.Map;

/**
 * Describes one upload request and the callbacks fired around sending it.
 */
public interface HttpProvider {

    /**
     * @return request Url to be accessed,should not be null.
     */
    String getUrl();

    /**
     * @return request's parameters. May be null.
     */
    Map<String, String> getParams();

    /**
     * @return request's file parameters. May be null.
     */
    Map<String, byte[]> getFileParams();

    /**
     * triggered when request sending pre.
     */
    void onStart();

    /**
     * triggered when occurr error when request sending.
     * @param errorCode error code
     */
    void onError(int errorCode);

    /**
     * triggered when request success.
     */
    void onFinish();

    /**
     * @return whether actual trigger request.
     */
    boolean shouldReport();
}
