package navigation;

/**
 * A page the feed asks the host to open: its address, how to open it (openType), what the page
 * is about (extra, such as an Article or CardJumpParams) and where the request came from.
 */
public class OpenRequest {
    public String url;
    public Object extra;
    public int openType;
    public String source;
}
