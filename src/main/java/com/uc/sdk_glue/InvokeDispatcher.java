package com.uc.sdk_glue;

import com.uc.webview.export.internal.interfaces.InvokeObject;

/**
 * Calls by number that the core hands to the shell's invoke object; null while none is set.
 */
public final class InvokeDispatcher {
    private static final InvokeDispatcher sInstance = new InvokeDispatcher();
    public volatile InvokeObject invokeObject;

    public static InvokeDispatcher getInstance() {
        return sInstance;
    }

    public Object invoke(int id, Object[] args) {
        InvokeObject target = invokeObject;
        return target == null ? null : target.invoke(id, args);
    }
}
