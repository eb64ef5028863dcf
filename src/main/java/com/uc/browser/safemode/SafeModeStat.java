/*
 * Reports safe-mode crash statistics and remembers a recent crash stack in the
 * "sf_safemode_lasttime" preferences. statLastCrash builds a key from the exception and selected
 * stack frames and stores it with the crash time from CrashGuardPrefs. stat later reads the stored
 * key and attaches it only when it is recent enough. statRecoverySucceed sends a separate event.
 * Every upload goes through StatUploader with "ev_ct" set to "perfor" and "ev_ac" set to
 * "safemode_wa".
 */
package com.uc.browser.safemode;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.appsflyer.internal.s_2;
import com.uc.framework.uac.impl.ContextHolder;
import com.ut.device.UTDevice;

import crashguard.CrashGuardPrefs;

import java.util.HashMap;

import errors.ErrorReporter;

import processutil.ProcessPrefs;
import process.ProcessUtils;

import stat.StatUploader;

public class SafeModeStat {

    /**
     * safemode work analyze
     */
    private static final String EVAC = "safemode_wa";
    private static final String CRASH_LEVEL = "crash_level";
    private static final String SUCCESSED_CRASH_LEVEL = "suc_crash_level";
    private static final String UTDID = "sf_ud";

    private static final String KEY_STACK = "stack";
    private static final String KEY_STACK_TIME = "stack_time";

    /**
     * Returns "" when the device-id lookup throws, so the stat map never gets a null id.
     */
    private static String getOriginalUtdid() {
        String utdidResult = "";
        try {
            utdidResult = UTDevice.getUtdid(ContextHolder.appContext);
        } catch (Throwable e) {
            int code = ErrorReporter.code;
        }
        return utdidResult;
    }

    private static void stat(Context context, int crashLevel) {
        HashMap<String, String> map = s_2.b(
                "ev_ct", "perfor",
                "ev_ac", EVAC);
        map.put(CRASH_LEVEL, String.valueOf(crashLevel));
        map.put(UTDID, getOriginalUtdid());
        String crashStack = getCrashStack(context);
        CrashGuardPrefs pref = CrashGuardPrefs.getInstance();
        ContextWrapper contextWrapper = ContextHolder.appContext;
        String packageName = null;
        if (contextWrapper != null) {
            packageName = contextWrapper.getPackageName();
        }

        if (crashStack != null && crashStack.length() > 0 && pref != null && packageName != null) {
            long preCrashTime = getCrashStackTime(context);
            // Example: a stack saved at 1,000 ms, a crash_time of 31,000 ms and a 60 s interval
            // give 30,000 < 60,000, so the stack is sent; a gap of 70,000 ms leaves it out.
            long timespan = getLastCrashTime() - preCrashTime;
            long limitTimeSpan = ((long) pref.getIntervalSeconds(packageName)) * 1000;
            if (timespan < limitTimeSpan) {
                map.put(SafeModeStat.KEY_STACK, crashStack);
            }
        }
        StatUploader.getInstance().upload(map);
    }

    public static void statLastCrash(Throwable exception) {

        if (exception == null) {
            return;
        }

        ContextWrapper contextWrapper = ContextHolder.appContext;
        if (contextWrapper == null) {
            return;
        }

        String packageName = contextWrapper.getPackageName();
        if (packageName == null) {
            return;
        }

        CrashGuardPrefs pref = CrashGuardPrefs.getInstance();
        if (pref == null) {
            return;
        }
        // The package name is compared with the current process name, so a crash is recorded only
        // in the process named after the package.
        String currProcessName = contextWrapper.getPackageName();
        String previousCrashProcessName = ProcessUtils.getProcessName(contextWrapper);

        if (previousCrashProcessName == null || previousCrashProcessName.length() == 0) {
            previousCrashProcessName = "";
        }

        if(currProcessName.equals(previousCrashProcessName)) {
            long last = pref.getLastCrashTime(packageName);
            long now = System.currentTimeMillis();

            // A last crash time of 0 or less counts as unknown, and the stack is recorded.
            // Otherwise a crash older than the interval stops here; with 60 s, a crash 90 s ago
            // returns.
            if(last > 0) {
                if(now - last > ((long)pref.getIntervalSeconds(packageName)) * 1000) {
                    return;
                }
            }
            StringBuilder key = new StringBuilder();
            // The key is the exception text and then each kept frame, each part ended by '_'.
            // Frames are kept only if they contain one of four package markers, so other library
            // frames are left out.
            key.append(exception.toString()).append('_');
            StackTraceElement[] currentStackTrace = exception.getStackTrace();
            if(currentStackTrace != null) {
                for(StackTraceElement e : currentStackTrace) {
                    String buff = e.toString();
                    if (TextUtils.isEmpty(buff)) continue;
                    if(buff.contains(".uc.") || buff.contains(".UCMobile.") || buff.contains(".taobao.") || buff.contains(".alibaba.")) { 
                        key.append(buff).append('_');
                    }
                }
            }
            if(key.length() > 0) {
                markCrashStack(key.toString());
            }
        }
    }

    /**
     * Overwrites any earlier stack and stamps it with the crash time from CrashGuardPrefs, which
     * stat later compares with "crash_time".
     */
    private static void markCrashStack(String cur) {
        if (cur == null) {
            return;
        }
        ContextWrapper contextWrapper = ContextHolder.appContext;
        SharedPreferences preferences = ProcessPrefs.getSharedPreferences(contextWrapper,
                "sf_safemode_lasttime", contextWrapper.getPackageName());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_STACK, cur.toString());
        editor.putLong(KEY_STACK_TIME, CrashGuardPrefs.getInstance().getCrashTime(contextWrapper.getPackageName()));
        // commit writes synchronously, so the record is saved by the time this method returns.
        editor.commit();
    }

    private static long getLastCrashTime() {
        ContextWrapper contextWrapper = ContextHolder.appContext;
        SharedPreferences preferences = ProcessPrefs.getSharedPreferences(contextWrapper,
                "sf_safemode_lasttime", contextWrapper.getPackageName());
        return preferences.getLong("crash_time", 0);
    }


    private static String getCrashStack(Context context) {
        SharedPreferences preferences = ProcessPrefs.getSharedPreferences(context,
                "sf_safemode_lasttime", ContextHolder.appContext.getPackageName());
        return preferences.getString(KEY_STACK, "");
    }

    private static Long getCrashStackTime(Context context) {
        SharedPreferences preferences = ProcessPrefs.getSharedPreferences(context,
                "sf_safemode_lasttime", ContextHolder.appContext.getPackageName());
        return preferences.getLong(KEY_STACK_TIME, 0);
    }

    /**
     * crash_level is always 9 for this event, and the recovered level goes under
     * "suc_crash_level". Any Throwable from building or uploading is caught, so a failure here
     * never reaches the caller.
     */
    public static void statRecoverySucceed(int crashLevel) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("ev_ct", "perfor");
            map.put("ev_ac", EVAC);
            map.put(CRASH_LEVEL, String.valueOf(9));
            map.put(SUCCESSED_CRASH_LEVEL, String.valueOf(crashLevel));
            map.put(UTDID, getOriginalUtdid());

            StatUploader.getInstance().upload(map);
        } catch (Throwable e) {

        }
    }
}
