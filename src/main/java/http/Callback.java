package http;

import sg0.ResponseResult;

/**
 * Result of an enqueued call: an answer of any status, or a failure to reach the server.
 */
public interface Callback {
    void onFailure(Request request, NetworkError e);

    void onResponse(ResponseResult response);
}
