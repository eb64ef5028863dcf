// Stand-in for the web SDK's com.uc.webview.export.internal.interfaces.InvokeObject: calls by number.
package com.uc.webview.export.internal.interfaces;

public interface InvokeObject {
    Object invoke(int id, Object[] args);
}
