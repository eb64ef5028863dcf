package com.welvotro.statlogger.sender;

/**
 * Told once a batch that was sent at once has reached the server or failed; code is the HTTP
 * status, or -1 when no answer came.
 */
public interface LTOnSendCompletedCallback {
    void onSendCompleted(boolean success, int code);
}
