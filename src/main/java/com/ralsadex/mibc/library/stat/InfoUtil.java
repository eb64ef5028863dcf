package com.ralsadex.mibc.library.stat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import androidx.core.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ralsadex.base.TelephonyManagerUtil;
import com.ralsadex.mibc.library.utils.PLog;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoUtil {
    private static final String TAG = InfoUtil.class.getSimpleName();
    private static int cachedVersionCode;
    private static String cachedVersionName;

    /**
     * Reads a hidden system property through reflection; any failure returns "".
     */
    private static String getSystemProperty(String key) {
        Object value = "";
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("get", String.class);
            value = get.invoke(null, key).toString();
            return (String) value;
        } catch (Exception e) {
            return (String) value;
        }
    }

    static String getCuRef() {
        String cuRef = getSystemProperty("ro.tct.curef");
        // A missing property gives "", otherwise the trimmed value.
        return TextUtils.isEmpty(cuRef) ? "" : cuRef.trim();
    }

    static String getCuVersion() {
        String cuVersion = getSystemProperty("ro.def.ota.ver");
        String sysVersion = getSystemProperty("ro.tct.sys.ver");
        String version = "";
        try {
            // Reorders the system version; for example "v123456789" gives "123" + "6" + "4567" =
            // "12364567". Strings shorter than 8 characters leave it as "".
            version = sysVersion.substring(1, 4) + sysVersion.substring(6, 7) + sysVersion.substring(4, 8);
        } catch (IndexOutOfBoundsException e) {
        }
        // The OTA version wins whenever it is non-empty.
        return !TextUtils.isEmpty(cuVersion) ? cuVersion : version;
    }

    public static String getImei(Context context) {
        try {
            return TelephonyManagerUtil.getDeviceId2(context);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImsi(Context context) {
        String imsi;
        try {
            imsi = TelephonyManagerUtil.getSubscriberId2(context);
            // When the telephony lookup is empty, a content provider query is tried, and its
            // result is used only when result_code is 1.
            if (TextUtils.isEmpty(imsi)) {
                Uri uri = Uri.parse(
                        "content://com.tct.gapp.middleman/" + context.getPackageName());
                Cursor cursor = context.getContentResolver().query(uri, null, "getSubscriberId",
                        null, null);
                if (cursor != null) {
                    try {
                        Bundle bundle = cursor.getExtras();
                        int code = bundle.getInt("result_code");
                        if (code == 1) {
                            imsi = bundle.getString("result");
                        }
                    } finally {
                        cursor.close();
                    }
                }
            }
        } catch (Throwable throwable) {
            imsi = "";
        }
        return imsi;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMacAddress3(Context context) {
        try {
            // The wlan0 interface address is tried first; the WifiManager value is used only when
            // it is empty and the permission is granted.
            String wlanMac = getWlanMacAddress();
            if (!TextUtils.isEmpty(wlanMac)) {
                return wlanMac;
            }
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            int perm = ContextCompat.checkSelfPermission(context,
                    "android.permission.ACCESS_WIFI_STATE");
            // 0 is PackageManager.PERMISSION_GRANTED.
            if (perm == 0) {
                return wifi.getConnectionInfo().getMacAddress();
            }
        } catch (Throwable e) {
        }
        return "";
    }

    private static String getWlanMacAddress() {
        try {
            List<NetworkInterface> l = Collections.list(NetworkInterface.getNetworkInterfaces());
            Iterator iterator = l.iterator();
            while (iterator.hasNext()) {
                NetworkInterface net = (NetworkInterface) iterator.next();
                if (!net.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] mac = net.getHardwareAddress();
                if (mac == null) {
                    // Returns null as soon as wlan0 is found without a hardware address; other
                    // interfaces are never checked.
                    return null;
                }
                StringBuilder b = new StringBuilder();
                byte[] bytes = mac;
                int length = bytes.length;
                for (int index = 0; index < length; index++) {
                    byte macElement = bytes[index];
                    // Each byte is written as two hex digits plus a colon, the last colon is
                    // dropped, and the result is lowercased, e.g. "0a:1b:2c:3d:4e:5f".
                    b.append(String.format("%02X:", new Object[]{Byte.valueOf(macElement)}));
                }
                if (b.length() > 0) {
                    b.deleteCharAt(b.length() - 1);
                }
                return b.toString().toLowerCase();
            }
            return null;
        } catch (Exception e) {
        }
        return null;
    }

    public static String getUuid(Context c) {
        return TelephonyManagerUtil.getAppUuid(c);
    }

    public static int getAppVersionCode(Context c) {
        int v = 0;
        // 0 means not cached, so a lookup that fails is retried on the next call.
        if (cachedVersionCode != 0) {
            v = cachedVersionCode;
        } else {
            try {
                PackageManager manager = c.getPackageManager();
                PackageInfo pkgInfo = manager.getPackageInfo(c.getPackageName(), 0);
                cachedVersionCode = pkgInfo.versionCode;
                v = cachedVersionCode;
            } catch (PackageManager.NameNotFoundException e) {
                PLog.logException(e);
            } catch (RuntimeException e) {
                PLog.logException(e);
            }
        }
        return v;
    }

    public static String getAppVersionName(Context context) {
        // Only a successful lookup is cached; a failure returns "" and is retried on the next
        // call.
        if (cachedVersionName == null) {
            String packageName = context.getPackageName();
            PackageInfo pi = getPackageInfo3(context, packageName, 0);
            if (pi == null) {
                return "";
            }
            cachedVersionName = pi.versionName;
        }
        return cachedVersionName;
    }

    public static PackageInfo getPackageInfo3(Context context, String packageName,
                                              int flags) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            PLog.logException(e);
        } catch (RuntimeException e) {
            PLog.logException(e);
        }
        return null;
    }

    static void putStringOrSkip(final JSONObject obj, final String key, final String value)
            throws JSONException {
        // Skips null, empty, and any case of "null", such as a value built by concatenating a
        // null.
        if (TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value)) {
            PLog.d(TAG, " %s is invalid: %s", key, value);
        } else {
            obj.put(key, value);
        }
    }

    public static void putStringOrZero(final JSONObject obj, final String key, final String value)
            throws JSONException {
        if (TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value)) {
            PLog.d(TAG, " %s is invalid: %s", key, value);
            // Same rule as putStringOrSkip, but an invalid value is written as "0" instead of
            // being left out.
            obj.put(key, "0");
        } else {
            obj.put(key, value);
        }
    }

    static void putIntOrSkip(final JSONObject obj, final String key, final int value)
            throws JSONException {
        // Negative values are left out; zero is still written.
        if (value < 0) {
            PLog.d(TAG, " %s is invalid: %s", key, value);
        } else {
            obj.put(key, value);
        }
    }

    static String getOperatorName(Context context) {
        String opName = null;
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            opName = telephonyManager == null ? null : telephonyManager.getNetworkOperatorName();
        } catch (Exception e) {
            PLog.logException(e);
        }
        // Returns null if the service is missing or the call throws.
        return opName;
    }
}
