/*
 * Static logging facade that forwards every call to a replaceable Logger. The default Logger
 * reports isDebug false, so nothing is written or formatted until setLogger installs another
 * implementation. @Keep stops shrinking tools from removing or renaming these entry points.
 */
package com.ralsadex.mibc.common.library.utils;

import androidx.annotation.Keep;
import android.util.Log;

@Keep
public final class EILog {

    /**
     * Every method checks isDebug first; because isDebug returns false, this instance formats
     * nothing and writes nothing.
     */
    private static final Logger DEFAULT = new Logger() {

        public void d(String tag, String msg, Object... args) {
            if (isDebug())
                Log.d(tag, buildWholeMessage(msg, args));
        }

        public void e(String tag, String msg, Object... args) {
            if (isDebug())
                Log.e(tag, buildWholeMessage(msg, args));
        }

        public void i(String tag, String msg, Object... args) {
            if (isDebug())
                Log.i(tag, buildWholeMessage(msg, args));
        }

        public boolean isDebug() {
            return false;
        }

        public void v(String tag, String msg, Object... args) {
            if (isDebug())
                Log.v(tag, buildWholeMessage(msg, args));
        }

        public void w(String tag, String msg, Object... args) {
            if (isDebug())
                Log.w(tag, buildWholeMessage(msg, args));
        }

    };

    static Logger logger = DEFAULT;

    /**
     * Formats only when arguments are given: ("a %s", "b") gives "a b", while "100%" with no
     * arguments is returned unchanged instead of failing in String.format.
     */
    private static String buildWholeMessage(String msg, Object... args) {
        return (args == null || args.length == 0) ? msg : String.format(msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        logger.d(tag, msg, args);
    }

    /**
     * The condition is checked before forwarding, though the caller has already built the argument
     * array.
     */
    public static void dIf(boolean condition, String tag, String msg, Object... args) {
        if (condition)
            logger.d(tag, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        logger.e(tag, msg, args);
    }

    /**
     * Builds the stack trace only in debug mode and passes it with no arguments, so any '%' inside
     * the trace is never parsed as a format pattern.
     */
    public static void e(String tag, Throwable tr) {
        if (logger.isDebug()) {
            String msg = Log.getStackTraceString(tr);
            logger.e(tag, msg);
        }
    }

    public static void eIf(boolean condition, String tag, String msg, Object... args) {
        if (condition)
            logger.e(tag, msg, args);
    }

    public static void i(String tag, String msg, Object... args) {
        logger.i(tag, msg, args);
    }

    public static void iIf(boolean condition, String tag, String msg, Object... args) {
        if (condition)
            logger.i(tag, msg, args);
    }

    public static boolean isDebug() {
        return logger.isDebug();
    }

    /**
     * Same as e(tag, Throwable), but with the fixed tag "EIException".
     */
    public static void printStackTrace(Throwable throwable) {
        if (logger.isDebug()) {
            String errorText = Log.getStackTraceString(throwable);
            logger.e("EIException", errorText);
        }
    }

    /**
     * Passing null restores DEFAULT, so logger is never null.
     */
    public static void setLogger(final Logger logger) {
        if (logger == null) {
            EILog.logger = DEFAULT;
        } else {
            EILog.logger = logger;
        }
    }

    public static void v(String tag, String msg, Object... args) {
        logger.v(tag, msg, args);
    }

    public static void vIf(boolean condition, String tag, String msg, Object... args) {
        if (condition)
            logger.v(tag, msg, args);
    }

    public static void w(String tag, String msg, Object... args) {
        logger.w(tag, msg, args);
    }

    public static void wIf(boolean condition, String tag, String msg, Object... args) {
        if (condition)
            logger.w(tag, msg, args);
    }

    /**
     * Implementations decide how to format; isDebug also gates the Throwable overloads of the
     * facade.
     */
    @Keep
    public interface Logger {
        void d(String tag, String msg, Object... args);

        void e(String tag, String msg, Object... args);

        void i(String tag, String msg, Object... args);

        boolean isDebug();

        void v(String tag, String msg, Object... args);

        void w(String tag, String msg, Object... args);
    }
}
