/*
 * Receives request calls from pages shown in the Android system WebView and hands each one to the
 * subclass's request method on a Runnable posted through EventDispatcher with the value 2. Every
 * overload returns null at once, so the page gets no result from this call itself. Subclasses must
 * also implement AndroidJsCallback, because the posted Runnable casts this object to it.
 */
package com.uc.ark.extend.web.js;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;

import com.uc.annotation.Invoker;

import jsbridge.AndroidJsCallback;
import jsbridge.JsCallback;

import dispatch.EventDispatcher;

public abstract class AndroidCoreSystemJsCallBack implements JsCallback {

    @SuppressLint("android.webkit.JavascriptInterface")
    @Invoker
    @JavascriptInterface
    public String startRequest(final String reqId) {
        // The cast happens inside run, so a subclass that is not an AndroidJsCallback fails only
        // when the posted task runs, not when the page calls this method.
        EventDispatcher.post(2, new Runnable() {
            @Override
            public void run() {
                ((AndroidJsCallback) AndroidCoreSystemJsCallBack.this).request(reqId, new String[]{});
            }
        });
        return null;
    }

    @SuppressLint("android.webkit.JavascriptInterface")
    @Invoker
    @JavascriptInterface
    public String startRequest(final String reqId, final String[] args) {
        // The args array is handed over as received, not copied.
        EventDispatcher.post(2, new Runnable() {
            @Override
            public void run() {
                ((AndroidJsCallback) AndroidCoreSystemJsCallBack.this).request(reqId, args);
            }
        });
        return null;
    }

    @SuppressLint("android.webkit.JavascriptInterface")
    @Invoker
    public String startRequest(final String reqId, final String[] args, String type) {
        return null;
    }
}
