/*
 * Wraps android.util.Log behind one static switch. Every public method ends in the private log
 * method, which drops the message while logging is disabled and otherwise maps the priority to the
 * matching Log call. Overloads taking an Object turn it into a string with String.valueOf and
 * build the tag from the calling code's class, method and line. e, log and wtf are shorter entry
 * points to the error, debug and assert levels.
 */
package com.zalvilor.android.browser.util.log;

import android.util.Log;

import com.zalvilor.android.browser.util.ChannelUtil;

import java.util.Locale;

public class Logger {
    /**
     * Set when the class loads from the channel check; setEnabled changes it for every caller at
     * once.
     */
    private static boolean enabled = ChannelUtil.isDefaultChannel();

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    private static void log(int priority, String tag, String msg, Throwable throwable) {
        if (!enabled) {
            return;
        }

        // Every Log priority constant from VERBOSE to ASSERT has a case, with ASSERT going to
        // Log.wtf; any other value is dropped silently.
        switch (priority) {
            case Log.ERROR:
                Log.e(tag, msg, throwable);
                break;

            case Log.DEBUG:
                Log.d(tag, msg, throwable);
                break;

            case Log.INFO:
                Log.i(tag, msg, throwable);
                break;

            case Log.VERBOSE:
                Log.v(tag, msg, throwable);
                break;

            case Log.WARN:
                Log.w(tag, msg, throwable);
                break;

            case Log.ASSERT:
                Log.wtf(tag, msg, throwable);
                break;

            default:
                break;
        }

    }

    public static void verbose(String tag, String msg, Throwable throwable) {
        log(Log.VERBOSE, tag, msg, throwable);
    }

    public static void verbose(String tag, String msg) {
        verbose(tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable throwable) {
        log(Log.DEBUG, tag, msg, throwable);
    }

    public static void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable throwable) {
        log(Log.INFO, tag, msg, throwable);
    }

    public static void info(String tag, String msg) {
        info(tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable throwable) {
        log(Log.WARN, tag, msg, throwable);
    }

    public static void warn(String tag, String msg) {
        warn(tag, msg, null);
    }

    public static void warn(String tag, Throwable throwable) {
        warn(tag, null, throwable);
    }

    /**
     * String.valueOf gives "null" for a null message instead of throwing.
     */
    public static void verbose(Object msg) {
        verbose(callerTag(), String.valueOf(msg));
    }

    public static void debug(Object msg) {
        debug(callerTag(), String.valueOf(msg));
    }

    public static void info(Object msg) {
        info(callerTag(), String.valueOf(msg));
    }

    public static void warn(Object msg) {
        warn(callerTag(), String.valueOf(msg));
    }

    public static void error(Object msg) {
        error(callerTag(), String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable throwable) {
        log(Log.ERROR, tag, msg, throwable);
    }

    public static void error(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        error(tag, msg, throwable);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(Object msg) {
        debug(callerTag(), String.valueOf(msg));
    }

    public static void wtf(String tag, String msg, Throwable throwable) {
        log(Log.ASSERT, tag, msg, throwable);
    }

    public static void wtf(String tag, String msg) {
        wtf(tag, msg, null);
    }

    public static void wtf(String tag, Throwable throwable) {
        wtf(tag, null, throwable);
    }

    /**
     * Index 4 is meant to skip the frames of the stack-trace call, callerTag itself and the public
     * Object overload. It holds only while callerTag is called directly from such an overload; an
     * added wrapper layer would name the wrong frame.
     */
    private static String callerTag() {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        return String.format(Locale.getDefault(), "%s.%s(%d)", simpleClassName(caller.getClassName()),
            caller.getMethodName(), caller.getLineNumber());
    }

    /**
     * Keeps the text after the last dot, so "a.b.Outer$Inner" gives "Outer$Inner"; a name with no
     * dot is returned unchanged.
     */
    private static String simpleClassName(String className) {
        int start = className.lastIndexOf('.');
        if (start >= 0) {
            return className.substring(start + 1);
        } else {
            return className;
        }
    }

    public static final String TAG_UPGRADE = "upgrade";
    public static final String TAG_NETWORK = "network";
}
