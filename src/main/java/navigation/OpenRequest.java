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
    /** How the reader shows the page ("comment", "default"...); null lets the reader choose. */
    public String displayStyle;
    /** The channel to show when the reader window is left. */
    public model.ArticleCallback callback;
    /** Extra parameters for the reader window. */
    public java.util.HashMap<String, String> extraParams;
}
