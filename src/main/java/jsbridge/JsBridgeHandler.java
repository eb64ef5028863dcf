package jsbridge;

/**
 * Answers a call that a page makes through the bridge: for window id, the module, callback id,
 * action and source ("JS-SDK" for SDK calls) of the call, the page's url and the call's arguments.
 */
public interface JsBridgeHandler {
    String handleJsCall(int id, String module, String callbackId, String action, String source, String url, String[] args);
}
