// Stand-in for the web SDK's com.uc.webview.export.internal.interfaces.INetLogger: the shell's log sink.
package com.uc.webview.export.internal.interfaces;

public interface INetLogger {
    int getLogLevel();

    boolean getEnable();

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
