package com.uc.sdk_glue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Main-thread handler of WebChromeClientAdapter. The copy of a create-window message that the adapter
 * hands to the shell targets a handler of its own on this looper, which sends the core's message only
 * when the shell sends the copy; anything that reaches this handler is only noted.
 */
class CreateWindowHandler extends Handler {
    private final WebChromeClientAdapter adapter;

    CreateWindowHandler(WebChromeClientAdapter adapter) {
        super(Looper.getMainLooper());
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.d("WebChromeClientAdapter", "create-window copy sent by the client of " + adapter);
    }
}
