/*
 * Reads facts about the running app and the device: the package's version name and code, screen
 * size, whether the app's process is in the foreground, fixed build properties, the first line of
 * /proc/cpuinfo, the presence of su binaries and the default locale. Every method is static and
 * stateless, so calls can be made in any order from any place that has a Context.
 */
package com.zalvilor.android.browser.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.ralsadex.tlog.nlog.NLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;
import java.util.Locale;

public class DeviceInfoUtils {

    public static String appPackageName="com.zalvilor.android.browser";

    /**
     * Prefixes a "v" unless one is already there, so "2.3.1" becomes "v2.3.1". If the package
     * lookup fails, the initial empty string is returned.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        String pName = context.getPackageName();
        try {
            synchronized (context) {
                PackageInfo pinfo = context.getPackageManager().getPackageInfo(
                        pName, 0);
                versionName = pinfo.versionName;
            }
            if (!versionName.startsWith("v")) {
                versionName = "v" + versionName;
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Width comes first, so a 1080 by 1920 display gives "1080*1920".
     */
    public static String getScreenResolution(Context context){
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return String.valueOf(metrics.widthPixels) + "*" + String.valueOf(metrics.heightPixels);
    }

    /*
    得到versionCode
     */
    public static int getVersionCode(Context context) {
        // Stays -1 when the package lookup throws, so callers can tell a failure from a real code.
        int versionCode = -1;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode =  info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Walks the running processes and matches only a process whose name equals the package name
     * exactly, so a process named with a ":suffix" never counts.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list counts as not in the foreground.
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }
    /**
     * Each constant is copied from Build once, when the interface is first initialised.
     */
    public interface DeviceInfo{
        String brand = Build.BRAND;
        String model = Build.MODEL;
        String hardware = Build.HARDWARE;
        String board = Build.BOARD;
        String device = Build.DEVICE;
        String fingerprint = Build.FINGERPRINT;
        String product = Build.PRODUCT;
        String serial = Build.SERIAL;
    }

    /**
     * Returns the text after the first colon and its whitespace on the first line, so
     * "Processor\t: ARMv7" gives "ARMv7". A missing file, an empty file or a line without that
     * separator throws, is logged, and ends in "".
     */
    public static String getCpuInfo() {
        FileReader fr = null;
        BufferedReader bf = null;
        try {
            fr = new FileReader("/proc/cpuinfo");
            bf = new BufferedReader(fr);
            String cpuInfo = bf.readLine();
            String[] cpuInfos = cpuInfo.split(":\\s+", 2);
            for (int i = 0; i < cpuInfos.length; i++) {
                cpuInfo = cpuInfos[1];
            }
            return cpuInfo;
        } catch (Exception e) {
            NLog.a(e);
        } finally {
            // The buffered reader is closed before the FileReader it wraps.
            Streams.closeQuietly(bf);
            Streams.closeQuietly(fr);
        }
        return "";
    }

    public static boolean isDeviceRooted() {
        // True if an su binary exists at any of the three fixed paths.
        return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists() || new File("/data/bin/su").exists();
    }

    public static String getLocaleString() {
        // Gives forms such as "en_US" or "zh_CN", and falls back to "en_US" when the default
        // locale renders as empty.
        String localeString = Locale.getDefault().toString();
        String localeBackup = "en_US";
        return TextUtils.isEmpty(localeString) ? localeBackup : localeString;
    }

    public static String getCountryCode() {
        // May be empty when the default locale has no country.
        return Locale.getDefault().getCountry();
    }

    private static int cachedSdkVersion = -1;

    private static String[] cachedCpuLines = null;
}
