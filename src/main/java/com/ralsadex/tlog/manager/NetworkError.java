package com.ralsadex.tlog.manager;

/**
 * Result codes of network operations.
 */
public interface NetworkError {
    /**
     * Zero means success; every error is a distinct negative value.
     */
    int SUCCESS             = 0;
    int ERROR_UNKNOWN       = -1;
    int ERROR_TIMEOUT       = -2;
    int ERROR_CONNECTION    = -3;
    int ERROR_SERVER        = -4;
    int ERROR_PARAM         = -5;
    int ERROR_DATA          = -6;
}
