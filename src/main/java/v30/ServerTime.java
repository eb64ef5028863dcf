package v30;

/**
 * The server's clock as the stats SDK knows it: offset is server time minus device time in
 * milliseconds, 0 while status is 0 (not known yet).
 */
public final class ServerTime {
    public static volatile int status;
    public static volatile long offset;

    private ServerTime() {
    }
}
