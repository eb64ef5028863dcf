/*
 * Reads SIM and carrier details in two ways: by calling TelephonyManager methods through
 * reflection with a SIM index, and by reading android.os.SystemProperties through reflection. The
 * telephony calls fall back from the "Gemini" method name to the plain name when the first lookup
 * or call throws. getOperatorPrefix and getCarrierHomepageBySim build on getSimOperator, which
 * goes through invokeTelephonyMethod, while the two property-based homepage methods work on their
 * own. No state is shared between calls, and reflection failures are logged or printed and turned
 * into null, false or an empty string.
 */
package com.zalvilor.android.browser.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zalvilor.android.browser.util.log.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TelephonyManagerUtil {
    private static final String TAG = "TelephonyManagerUtil";

    /**
     * The result is the toString of whatever the method returns, or null if both lookups throw or
     * the call returns null. subId is passed through unchanged; callers use 1 and 2 for the two
     * SIM slots.
     */
    public static String getSimOperator(Context context, int subId) {
        Object oper = null;
        try {
            oper = invokeTelephonyMethod(context, "getSimOperatorGemini", subId);
        } catch (Exception e) {
            Logger.log(TAG, "no method getSimOperatorGemini");
            try {
                oper = invokeTelephonyMethod(context, "getSimOperator", subId);
            } catch (Exception e1) {
                Logger.log(TAG, "no method getSimOperator");
            }
        }
        return oper != null ? oper.toString() : null;
    }

    /**
     * Looks up a public method on the manager's runtime class that takes exactly one int, so a
     * method with the same name but other parameters is not found. Exceptions propagate so that
     * callers can try another method name.
     */
    static Object invokeTelephonyMethod(Context context, String methodName, int subId)
            throws NoSuchMethodException,
            InvocationTargetException, IllegalAccessException{
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Class<?> c = manager.getClass();
        Method m = c.getMethod(methodName, int.class);
        return m.invoke(manager, subId);
    }

    /**
     * Returns the first three characters of the operator code of slot 1, or of slot 2 when slot 1
     * is empty; for "334050" that is "334", the mobile country code. Both slots are queried up
     * front, even when slot 1 already has a value.
     */
    public static String getOperatorPrefix(Context context) {
        String mccMnc = getSimOperator(context, 1/*SIM1*/);
        String mccMnc1 = getSimOperator(context, 2/*SIM2*/);
        if (!TextUtils.isEmpty(mccMnc)) {
            return mccMnc.substring(0, 3);
        } else if (!TextUtils.isEmpty(mccMnc1)) {
            return mccMnc1.substring(0, 3);
        }
        return "";
    }

    /**
     * The result reflects only whether the state methods exist and can be called for both slots;
     * the returned state values are not examined. Both calls of a pair must succeed, otherwise the
     * other method name is tried.
     */
    public static boolean isSimStateReady(Context context) {
        boolean isReady = false;
        try {
            invokeTelephonyMethod(context, "getSimStateGemini", 1/*SIM1*/);
            invokeTelephonyMethod(context, "getSimStateGemini", 2/*SIM2*/);
            isReady = true;
        } catch (Exception e) {
            Logger.log(TAG, "no method getSimStateGemini");
            try {
                invokeTelephonyMethod(context, "getSimState", 1/*SIM1*/);
                invokeTelephonyMethod(context, "getSimState", 2/*SIM2*/);
                isReady = true;
            } catch (Exception e1) {
                Logger.log(TAG, "no method getSimState");
            }
        }
        return isReady;
    }
    /**
     * Get Carrier Homepage for OP07 operator configuration
     */
    public static String getCarrierHomepageByMnc(Context context) {
        String result = "";
        try {
            // Reads three properties through the hidden SystemProperties.get(String). A non-empty
            // homepage is returned only when the operator is OP07, subid is "1" and the boot MNC
            // is "334050". Every other combination, including the explicit branches for other
            // subids, yields an empty string.
            Class SystemPropertiesClass = Class.forName(
                    "android.os.SystemProperties");
            Method get = SystemPropertiesClass.getMethod("get", String.class);
            String bootMnc = (String) get.invoke(SystemPropertiesClass,
                    "persist.bootanim.mnc");
            String subid = (String) get.invoke(SystemPropertiesClass,
                    "persist.operator.subid");
            String optr = (String) get.invoke(SystemPropertiesClass,
                    "persist.operator.optr");
            boolean isHomepageForOP07 =  "OP07".equals(optr);
            if (isHomepageForOP07) {
                if ("1".equals(subid)) {
                    if ("334050".equals(bootMnc)) {
                        return "http://carrier-two.example/";
                    }
                } else if ("334090".equals(bootMnc)) {
                    return "";
                } else if ("334050".equals(bootMnc)) {
                    return "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Reads the carrier homepage from system properties, using the
     * SIM operator and the ICCID of SIM1 when configured to do so.
     */
    public static String getCarrierHomepageFromProps(Context context) {
        String result = "";
        try {
            Class SystemPropertiesClass = Class
                    .forName("android.os.SystemProperties");
            Method get = SystemPropertiesClass.getMethod("get", String.class);
            Method getWithTwoParams = SystemPropertiesClass.getMethod("get",
                    String.class, String.class);
            // A platform flag picks the source. When it is set, the SIM numeric operator and the
            // ninth character of the SIM1 ICCID select the page; otherwise a boot subid and a
            // build property do.
            if (PlfUtils.getBoolean(context,
                            "def_set_att_or_unefon_homepage_by_mcc_and_icc")) {
                String mcc = (String) getWithTwoParams.invoke(
                        SystemPropertiesClass, "gsm.sim.operator.numeric", "-1");
                String iccid = (String) getWithTwoParams.invoke(
                        SystemPropertiesClass, "ril.iccid.sim1", "-1");
                // Stays "-1" for ICCIDs of eight characters or fewer, including the "-1" default,
                // so only the "334090" branch can then match.
                String optr = "-1";
                if (iccid.length() > 8) {
                    optr = iccid.substring(8, 9);
                }
                // For example, operator "334050" with an ICCID whose ninth character is "1"
                // returns the second carrier page, while "334090" returns the first page whatever
                // the ICCID.
                if ("334050".equals(mcc)) {
                    if ("0".equals(optr)) {
                        return "http://carrier-one.example/";
                    } else if ("1".equals(optr)) {
                        return "http://carrier-two.example/";
                    }
                } else if ("334090".equals(mcc)) {
                    return "http://carrier-one.example/";
                }
            } else {
                String subid = (String) getWithTwoParams.invoke(
                        SystemPropertiesClass, "persist.bootanim.subid", "-1");
                String wind_def_optr_a155_mxat = (String) get.invoke(
                                SystemPropertiesClass,
                                "ro.wind_def_optr_a155_mxat");
                // Only when the build property is "1" does a subid of "0" or "1" select a page;
                // anything else falls through to the empty result.
                if (wind_def_optr_a155_mxat.equals("1")) {
                    if ("0".equals(subid)) {
                        return "http://carrier-one.example/";
                    } else if ("1".equals(subid)) {
                        return "http://carrier-two.example/";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Returns the carrier homepage chosen by the operator of SIM1.
     */
    public static String getCarrierHomepageBySim(Context context) {
        String result = "";
        // Only slot 1 is consulted. Operator codes "51505" and "51503" map to two different pages,
        // and any other value or a missing operator gives an empty string.
        String mcc = getSimOperator(context, 1);//only sim1
        if(!TextUtils.isEmpty(mcc)){
            if("51505".equals(mcc)){
                result = "http://carrier-three.example/";
            }else if("51503".equals(mcc)){
                result = "http://carrier-four.example/";
            }
        }
        return result;
    }
}
