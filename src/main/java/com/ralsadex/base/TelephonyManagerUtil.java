package com.ralsadex.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.util.UUID;

/**
 * Device identifiers; the telephony ones are null without READ_PHONE_STATE.
 */
public class TelephonyManagerUtil {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId2(Context context) {
        TelephonyManager manager = phoneManager(context);
        return manager == null ? null : manager.getDeviceId();
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSubscriberId2(Context context) {
        TelephonyManager manager = phoneManager(context);
        return manager == null ? null : manager.getSubscriberId();
    }

    /**
     * A random id made on first use and kept for this install.
     */
    public static synchronized String getAppUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ralsadex_base", Context.MODE_PRIVATE);
        String uuid = prefs.getString("app_uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("app_uuid", uuid).apply();
        }
        return uuid;
    }

    private static TelephonyManager phoneManager(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
