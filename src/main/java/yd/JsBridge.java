package yd;

import org.json.JSONObject;

/**
 * Runs the calls that the reader's page makes to the app: call answers through a callback, push
 * and pushAsync hand data on without an answer.
 */
public interface JsBridge {
    interface ResultCallback {
        void onResult(JSONObject result);
    }

    void call(JSONObject request, ResultCallback callback);

    void push(JSONObject data);

    void pushAsync(JSONObject data);
}
