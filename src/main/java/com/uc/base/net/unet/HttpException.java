package com.uc.base.net.unet;

/**
 * A failed request, with the net error code of the failure.
 */
public class HttpException extends Exception {

    public static final int ERR_FAILED = -2;
    public static final int ERR_CONNECTION_REFUSED = -102;
    public static final int ERR_NAME_NOT_RESOLVED = -105;
    public static final int ERR_TIMED_OUT = -118;

    private final int errorCode;

    public HttpException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int errorCode() {
        return errorCode;
    }
}
