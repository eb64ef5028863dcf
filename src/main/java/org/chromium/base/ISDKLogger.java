/*
 * Declares a tagged logger with debug, info, warning and error methods, plus accessors for an
 * enable switch and a log level.
 */
package org.chromium.base;

public interface ISDKLogger {
    void d(String tag, String msg);

    void e(String tag, String msg);

    boolean getEnable();

    int getLogLevel();

    void i(String tag, String msg);

    void setEnable(boolean enable);

    void setLogLevel(int level);

    void w(String tag, String msg);
}
