package com.uc.sdk_glue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Target of the copy of a create-window message that WebChromeClientAdapter hands to the shell. The
 * adapter itself sends the core's message once the shell has chosen a view, so a copy the shell sends is
 * only noted here.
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
