/*
 * Declares begin, end and single-point marks for named startup trace events.
 */
package org.chromium.base;

public interface IStartupTrace {
    void beginTraceEvent(String name, String arg);

    void endTraceEvent(String name);

    void markTraceEvent(String name);
}
