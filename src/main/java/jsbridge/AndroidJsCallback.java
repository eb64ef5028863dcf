package jsbridge;

/** Runs a request a page started on the system web view, with the request's id and arguments. */
public interface AndroidJsCallback {
    void request(String reqId, String[] args);
}
