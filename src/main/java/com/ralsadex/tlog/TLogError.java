package com.ralsadex.tlog;

/**
 * Zero means success; every failure code is negative.
 */
public interface TLogError {

    /**
     * can't match anything.
     */
    int ERROR_GENERIC = -1;

    /**
     * there is no error.
     */
    int NO_ERROR = 0;

    /**
     * network is not available.
     */
    int ERROR_NETWORK = -2;

    /**
     * IO exception
     */
    int ERROR_IO = -3;

    /**
     * response format is error
     */
    int ERROR_FORMAT = -4;

    /**
     * storage can't be writed or deleted.
     */
    int ERROR_STORAGE = -5;
}
