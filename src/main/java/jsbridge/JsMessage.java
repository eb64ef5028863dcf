package jsbridge;

/** A JS-SDK call for the page in window windowId: method, its JSON arguments, callback id and the page's url. */
public final class JsMessage {
    public int windowId;
    public String method;
    public String args;
    public String callbackId;
    public String url;
}
