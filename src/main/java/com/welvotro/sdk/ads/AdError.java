package com.welvotro.sdk.ads;

/**
 * Result of an ad request. Code 200 means success; sub codes tell failures of one code apart.
 */
public class AdError {
    private final int mErrorCode;
    private final int mErrorSubCode;
    private final String mErrorMessage;

    public AdError(int errorCode) {
        this(errorCode, -1, "");
    }

    public AdError(int errorCode, String errorMessage) {
        this(errorCode, -1, errorMessage);
    }

    public AdError(int errorCode, int errorSubCode, String errorMessage) {
        mErrorCode = errorCode;
        mErrorSubCode = errorSubCode;
        mErrorMessage = errorMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public int getErrorSubCode() {
        return mErrorSubCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    @Override
    public String toString() {
        return "AdError<" + mErrorCode + "><" + mErrorSubCode + "><" + mErrorMessage + ">";
    }
}
