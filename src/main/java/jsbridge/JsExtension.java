package jsbridge;

/**
 * The "ucweb" object of a page: its calls go to the host web widget it is attached to, as long as
 * it is attached.
 */
public abstract class JsExtension {
    /** Takes the calls of the "ucweb" object: the method called and its arguments. */
    public interface Host {
        String callJsBridge(String method, String[] args);
    }

    private Host host;

    public void attach(Host host) {
        this.host = host;
    }

    public void detach() {
        this.host = null;
    }

    /** What the host answers to method, or "" when none is attached. */
    protected String call(String method, String[] args) {
        Host current = host;
        String result = current != null ? current.callJsBridge(method, args) : null;
        return result != null ? result : "";
    }
}
