package jsbridge;

/** What a JS-SDK method gives back to the page: a status and its JSON text. */
public class JsResult {
    public enum Status {
        OK, INVALID_METHOD, DELAY_RETURN
    }

    public final Status status;
    public final String result;

    public JsResult(Status status, String result) {
        this.status = status;
        this.result = result;
    }
}
