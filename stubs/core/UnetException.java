// Stand-in for the maker's HTTP engine (UNet): a failed request, with a negative net error code.
package core;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class UnetException extends Exception {
    public static final int ERR_FAILED = -2;
    public static final int ERR_ABORTED = -3;
    public static final int ERR_CONNECTION_REFUSED = -102;
    public static final int ERR_NAME_NOT_RESOLVED = -105;
    public static final int ERR_TIMED_OUT = -118;
    public static final int ERR_TOO_MANY_REDIRECTS = -310;

    private final int errorCode;

    public UnetException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    static int codeOf(IOException e) {
        if (e instanceof UnknownHostException) {
            return ERR_NAME_NOT_RESOLVED;
        }
        if (e instanceof ConnectException) {
            return ERR_CONNECTION_REFUSED;
        }
        if (e instanceof SocketTimeoutException) {
            return ERR_TIMED_OUT;
        }
        return ERR_FAILED;
    }

    public static UnetException of(IOException e) {
        return new UnetException(String.valueOf(e.getMessage()), e, codeOf(e));
    }

    @Override
    public String toString() {
        return "UnetException(" + errorCode + "): " + getMessage();
    }
}
