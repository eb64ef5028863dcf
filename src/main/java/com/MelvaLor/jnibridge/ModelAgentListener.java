package com.MelvaLor.jnibridge;

/**
 * Receives the notifications that the native model sends through ModelAgent, on the main thread.
 */
public interface ModelAgentListener {
    void onNotify(int type, int id, Object data);
}
