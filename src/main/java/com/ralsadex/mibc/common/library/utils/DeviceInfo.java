/*
 * Reads raw device identifiers: IMEI, build serial and Wi-Fi MAC. Each method catches every
 * failure and returns "" or null instead of throwing, so callers only need an emptiness check.
 */
package com.ralsadex.mibc.common.library.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceInfo {

    /**
     * Looks for the interface named wlan0, ignoring case, and formats its hardware address as
     * lowercase colon-separated hex. Example: bytes 0x0A, 0xFF give "0A:FF:", then "0A:FF", then
     * "0a:ff". Returns null when there is no wlan0, no address, or an exception.
     */
    private static String getWlanMac() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface
                    .getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return null;
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        res1.append(String.format("%02X:", b));
                    }
                    // Guards the trailing-colon removal against an empty address array.
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    String mac = res1.toString().toLowerCase();// aa:bb:cc:dd:ee:ff
                    return mac;
                }
            }
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * On API 23 and later, returns "" when READ_PHONE_STATE is not granted. Otherwise it returns
     * getDeviceId's result, which may be null, or "" if that call throws.
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        String deviceId = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return deviceId;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
        } catch (Throwable e) {
        }

        return deviceId;
    }


    /**
     * Returns Build.SERIAL, or "" if reading it throws; context is not used.
     */
    @SuppressLint("MissingPermission")
    public static String getSerial(Context context) {
        String serial = "";
        try {
            serial = Build.SERIAL;
        } catch (Throwable e) {
        }
        return serial;
    }

    /**
     * Prefers the wlan0 address. It falls back to WifiManager connection info only when
     * ACCESS_WIFI_STATE is granted, and returns "" when the permission is missing, the info is
     * null, or anything throws.
     */
    @SuppressLint("MissingPermission")
    public static String getMacAddress2(Context context) {
        String genLmac = "";
        try {
            String mac = getWlanMac();
            if (!TextUtils.isEmpty(mac)) {
                return mac;
            } else {
                WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
                } else {
                    WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
                    if (wifiInfo != null) {
                        genLmac = wifiInfo.getMacAddress();
                        return genLmac;
                    }

                }
            }
        } catch (Throwable e) {
        }
        return genLmac;
    }


}
