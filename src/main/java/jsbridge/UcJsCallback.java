package jsbridge;

/** Runs a request a page started on the UC web core, with the request's id and arguments. */
public interface UcJsCallback {
    void request(String reqId, String[] args);
}
