/*
 * Reads device and operator settings from Android system properties, from a vendor class reached
 * by reflection, and from a flag file on the data partition. Property reads go through
 * ReflectHelper.invokeStaticMethod on android.os.SystemProperties. A null result is treated as
 * false for boolean checks and passed back as null for strings. getOperatorMccMnc combines the
 * flag file and several properties in a fixed fallback order; the other methods each do one
 * lookup.
 */
package com.zalvilor.android.browser.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zalvilor.android.browser.reflection.ReflectHelper;
import com.zalvilor.android.browser.util.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class SsvUtils {

    public static final String TAG ="SsvUtils";

    private static final String OPERATOR_TMO = "TMO";
    private static final String DEVICE_IDOL3 = "idol3";
    private static final String FEATURE_TMO_DIFF_MAINSUB_BRAND = "feature_tmo_browser_diff_mainsubbrand_on";
    //check ssv ro is true
    public static boolean isSsvEnabled(Context context){

        // With the GID feature present this reports true without reading the SSV property
        if (hasGidFeature(context))
            return true;

        // Reads ro.ssv.enabled with a default of false. A null result from the reflective call
        // leaves the answer false.
        boolean isSsvMode = false;
        String ssv_enabled = "ro.ssv.enabled";
        Object[] objects = new Object[]{ssv_enabled, false};
        Class<?>[] classes = new Class[]{String.class, boolean.class};
        Object result = ReflectHelper.invokeStaticMethod("android.os.SystemProperties", "getBoolean", classes, objects);
        Logger.e(TAG, "SsvUtils getSsvEnabled = " + result);
        if (result != null&& (Boolean) result)
            isSsvMode = true;
        return isSsvMode;
    }

    //ask SsvManager whether the given package needs to change
    public static boolean appNeedsSsvChange(String packageName){
        // Builds android.os.SsvManager through its no-argument constructor, made accessible, and
        // asks it about the package. Any exception, including a missing class or a null answer
        // hitting the Boolean unboxing, leaves needChange false.
        boolean needChange = false;
        try {
            Class<?> clazz = Class.forName("android.os.SsvManager");
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object obj = constructor.newInstance();

            Method method = clazz.getMethod("isAppNeedChange", String.class);
            needChange = (Boolean) method.invoke(obj, packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.e(TAG, "SsvUtils isAppNeedChange " + packageName + ",needChange =" + needChange);
        return  needChange;
    }

    // check GID feature system property
    public static boolean hasGidFeature(Context context) {
        // Reads ro.gid.3apk.enabled with a default of false; a null reflective result counts as
        // false.
        boolean hasGIDFeature = false;

        String ssv_enabled = "ro.gid.3apk.enabled";
        Object[] objects = new Object[]{ssv_enabled, false};
        Class<?>[] classes = new Class[]{String.class, boolean.class};
        Object result = ReflectHelper.invokeStaticMethod("android.os.SystemProperties", "getBoolean", classes, objects);

        Logger.e(TAG, "SsvUtils hasGIDFeature = " + result);
        if (result != null&& (Boolean) result)
            hasGIDFeature = true;

        return hasGIDFeature;
    }

    public static boolean isDiffMainSubBrandEnabled(Context context) {
        boolean isDiffMainSubMode = false;
        // The value comes from the PlfUtils feature flag; a true value is logged and returned
        // unchanged.
        boolean switchOn = PlfUtils.getBoolean(context, FEATURE_TMO_DIFF_MAINSUB_BRAND);
        if (switchOn) {
            Logger.e(TAG, "SsvUtils Apply Diff Main Sub brand");
            isDiffMainSubMode = true;
        }
        return isDiffMainSubMode;
    }

    /**
     * Returns the named system property as a string, or null when the reflective call yields
     * nothing.
     */
    private static String getMccMnc(String lang) {
        String cMccMnc;
        Object[] objects = new Object[]{lang};
        Class<?>[] classes = new Class[]{String.class};
        Logger.e(TAG, "SsvUtils Lang mccmnc = " +lang);
        cMccMnc = (String) ReflectHelper.invokeStaticMethod("android.os.SystemProperties", "get", classes, objects);
        Logger.e(TAG, "SsvUtils cMccMnc = " +cMccMnc);
        return cMccMnc;
    }

    // Get the MccMnc info from operator
    public static String getOperatorMccMnc(Context context){
        String lang = null;
        // Fallback order is as follows. First comes the first line of the operator flag file. If
        // that is empty, a device-dependent property is read: persist.sys.lang.mccmnc when the
        // device name contains "idol3", otherwise persist.sys.mcc.mnc. A "sim_lock" value is
        // replaced by persist.sys.lang.mccmnc. If the value is still empty,
        // gsm.sim.operator.numeric is read and returned even if empty.
        lang=readOperatorAppInstalledFlag();
        if(TextUtils.isEmpty(lang)) {
            lang = Build.DEVICE != null && Build.DEVICE.toLowerCase().contains(DEVICE_IDOL3) ? "persist.sys.lang.mccmnc" : "persist.sys.mcc.mnc";
            lang = getMccMnc(lang);
            if( lang != null&& lang.equals("sim_lock"))
                lang = getMccMnc("persist.sys.lang.mccmnc");
            if(TextUtils.isEmpty(lang))
                lang = getMccMnc("gsm.sim.operator.numeric");
        }
        return lang;
    }

    /**
     * Returns the first line of the flag file, or null if the file is empty, missing or
     * unreadable; the exception is logged, not thrown.
     */
    public static String readOperatorAppInstalledFlag() {
        String gid_data = null;
        try {
            FileInputStream fin = new FileInputStream(new File("/data/GID/operator_app_installed_flag"));
            BufferedReader inBr = new BufferedReader(new InputStreamReader(fin));

            gid_data = inBr.readLine();
            Logger.e(TAG, "getOperatorAppInstalledFlag = " + gid_data);

            fin.close();
            inBr.close();
        } catch (Exception e) {
            Logger.e(TAG, "The exception is = " + e.toString() + " and can't read gid1 value from type file.");
            e.printStackTrace();
        }
        return gid_data;
    }

    public static String getOperatorChoice(Context context){

        String operator;
        String operator_str = "ro.ssv.operator.choose";
        Object[] objects = new Object[]{operator_str};
        Class<?>[] classes = new Class[]{String.class};
        // Reads ro.ssv.operator.choose; the cast expects the call to return a String or null.
        operator = (String) ReflectHelper.invokeStaticMethod("android.os.SystemProperties", "get", classes, objects);

        Logger.e(TAG, "SsvUtils operator = " + operator);
        return  operator;
    }

    public static boolean isTmoOperator(Context context){
        String operator = getOperatorChoice(context);
        // Exact, case-sensitive match against "TMO"; a null operator gives false.
        return  (operator != null && operator.equals(OPERATOR_TMO));
    }
}
