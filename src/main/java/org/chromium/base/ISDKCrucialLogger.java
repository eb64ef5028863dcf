/*
 * Declares a logger for important messages, optionally with a throwable, and for uploading
 * categorised key/value events.
 */
package org.chromium.base;

public interface ISDKCrucialLogger {
    void crucialLog(String tag, String msg);

    void crucialLog(String tag, String msg, Throwable throwable);

    void uploadEvent(String category, String key, String value);
}
