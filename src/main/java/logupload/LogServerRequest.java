package logupload;

/**
 * One upload to the feed's log server: the address, the body (a byte array or text), how the
 * body is encoded, and the network allow-list name it goes under.
 */
public class LogServerRequest {
    public final String contentType;
    public final boolean gzip;
    public String encoding;
    public String netWhiteName;
    public String url;
    public Object params;

    public LogServerRequest(LogServerRequestBuilder builder) {
        this.contentType = builder.options.contentType;
        this.gzip = builder.options.gzip;
    }
}
