package sg0;

/**
 * When a request's body started to be sent, in SystemClock.uptimeMillis time.
 */
public class ResponseMeta {
    public long startTime;
}
