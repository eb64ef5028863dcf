package jsbridge;

/** An object that a page calls to start a request, answered later by the app. */
public interface JsCallback {
}
