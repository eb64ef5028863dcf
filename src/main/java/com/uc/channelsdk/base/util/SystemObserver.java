/*
 * Gathers device and app facts for the SDK: build fields, a default user-agent string, screen
 * size, locale country, package and version info, hardware identifiers and local IP addresses. The
 * IMEI, IMSI, Android ID and MAC getters defer entirely to ChannelGlobalSetting's privacy API
 * observer when one is set, and otherwise use the lookups here. The identifier, package and
 * version lookups cache their result in a static value plus a loaded flag set in finally, so even
 * a failed lookup is cached and not retried. IMEI and IMSI are read only when PermissionChecker
 * reports phone-state permission.
 */
package com.uc.channelsdk.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.LocaleList;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.uc.channelsdk.base.export.ChannelGlobalSetting;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Enumeration;

public class SystemObserver {
    public static String androidId;
    public static boolean androidIdLoaded;
    public static String imei;
    public static boolean imeiLoaded;
    public static String imsi;
    public static boolean imsiLoaded;
    public static String macAddress = "";
    public static boolean macAddressLoaded;
    public static String packageName;
    public static boolean packageNameLoaded;
    public static String versionName;
    public static int versionCode;
    public static boolean versionCodeLoaded;
    public static boolean versionNameLoaded;

    /**
     * True when the build fingerprint contains the substring generic anywhere.
     */
    public static boolean isSimulator() {
        return Build.FINGERPRINT.contains("generic");
    }

    public static String getOS() {
        return "android";
    }

    public static String getAndroidRelease() {
        return Build.VERSION.RELEASE;
    }

    public static int getOSVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getBuildId() {
        return Build.ID;
    }

    /**
     * The Android release is kept only if it starts with a digit, otherwise 4.3 is used, and 1.0
     * when it is empty. The model is appended when non-empty, and Build.ID when non-empty after
     * URL encoding, so for example a space becomes +.
     */
    public static String generateDefaultUA() {
        StringBuffer stringBuffer = new StringBuffer();
        String androidRelease = getAndroidRelease();
        if (androidRelease.length() > 0) {
            if (Character.isDigit(androidRelease.charAt(0))) {
                stringBuffer.append(androidRelease);
            } else {
                stringBuffer.append("4.3");
            }
        } else {
            stringBuffer.append("1.0");
        }
        stringBuffer.append("; ");
        String phoneModel = getPhoneModel();
        if (phoneModel.length() > 0) {
            stringBuffer.append("; ");
            stringBuffer.append(phoneModel);
        }
        String buildId = getBuildId();
        if (buildId != null && buildId.length() > 0) {
            String encode = URLEncoder.encode(buildId);
            stringBuffer.append(" Build/");
            stringBuffer.append(encode);
        }
        return "Mozilla/5.0 (Linux; U; Android " + stringBuffer + ") AppleWebKit/000.00 (KHTML, like Gecko) Version/0.0 Chrome/00.00.0000.00";
    }

    public static String getPhoneBrand() {
        return Build.MANUFACTURER;
    }

    /**
     * Country of the first entry in the default locale list; any Exception from the lookup yields
     * an empty string.
     */
    public static String getSystemCountry() {
        try {
            return LocaleList.getDefault().get(0).getCountry();
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * getRealSize fills the full display size in pixels without subtracting system decorations; a
     * null context gives null.
     */
    public static Point getRealScreenSize(Context context) {
        if (context == null) {
            return null;
        }
        Point point = new Point();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getRealSize(point);
        return point;
    }

    public static String getPackageName(Context context) {
        return getPackageName(context, true);
    }

    /**
     * An observer's answer is returned as is, even null, and skips both the permission check and
     * the cache.
     */
    public static synchronized String getIMEI(Context context) {
        if (ChannelGlobalSetting.getInstance().getPrivacyApiObserver() != null) {
            return ChannelGlobalSetting.getInstance().getPrivacyApiObserver().getIMEI();
        }
        return fetchIMEI(context);
    }

    public static synchronized String getIMSI(Context context) {
        if (ChannelGlobalSetting.getInstance().getPrivacyApiObserver() != null) {
            return ChannelGlobalSetting.getInstance().getPrivacyApiObserver().getIMSI();
        }
        return fetchIMSI(context);
    }

    /**
     * The observer is checked before the null-context test, so it works with a null context.
     * Otherwise the value is read once, and the cached result, even null after a failure, is
     * returned from then on.
     */
    public static synchronized String getAndroidID(Context context) {
        if (ChannelGlobalSetting.getInstance().getPrivacyApiObserver() != null) {
            return ChannelGlobalSetting.getInstance().getPrivacyApiObserver().getAndroidId();
        }
        if (context == null) {
            return null;
        }
        if (androidIdLoaded) {
            return androidId;
        }
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
            Logger.e("ChannelSDK", "get android id error ");
        } finally {
            androidIdLoaded = true;
        }
        return androidId;
    }

    /**
     * With z true the first result is reused; with z false the package manager is queried on every
     * call. A failed query keeps the previous packageName, null if none, and still marks it
     * loaded.
     */
    public static String getPackageName(Context context, boolean z) {
        if (context == null) {
            return null;
        }
        if (!packageNameLoaded || !z) {
            try {
                packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
            } catch (Exception unused) {
                Logger.e("ChannelSDK", "get package name error ");
            } finally {
                packageNameLoaded = true;
            }
        }
        return packageName;
    }

    public static String getVersionName(Context context) {
        return getVersionName(context, true);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String fetchIMSI(Context context) {
        // Permission is checked before the cache; since PermissionChecker caches its own answer, a
        // denial on the first call means every later call returns null.
        if (context == null || !PermissionChecker.hasPhoneInfoPermission(context)) {
            return null;
        }
        if (imsiLoaded) {
            return imsi;
        }
        try {
            imsi = ((TelephonyManager) context.getSystemService("phone")).getSubscriberId();
        } catch (Throwable unused) {
            Logger.e("ChannelSDK", "get imsi error");
        } finally {
            imsiLoaded = true;
        }
        return imsi;
    }

    @SuppressLint({"MissingPermission", "HardwareIds", "Deprecation"})
    public static String fetchIMEI(Context context) {
        if (context == null || !PermissionChecker.hasPhoneInfoPermission(context)) {
            return null;
        }
        // Same order as fetchIMSI: permission first, then the cache, then a single read whose
        // outcome, even null, is kept.
        if (imeiLoaded) {
            return imei;
        }
        try {
            imei = ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
        } catch (Throwable unused) {
            Logger.e("ChannelSDK", "get imei error");
        } finally {
            imeiLoaded = true;
        }
        return imei;
    }

    /**
     * Finds the Wi-Fi interface name from the system property wifi.interface, read by reflection
     * on android.os.SystemProperties with wlan0 as default, then formats the hardware address of
     * the first matching interface.
     */
    public static String fetchMacAddress() {
        byte[] hardwareAddress;
        if (macAddressLoaded) {
            return macAddress;
        }
        String address = "";
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces != null) {
                String str = (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class).invoke(null, "wifi.interface", "wlan0");
                while (networkInterfaces.hasMoreElements()) {
                    NetworkInterface nextElement = networkInterfaces.nextElement();
                    // The name match ignores case, and interfaces without a hardware address are
                    // skipped.
                    if (str.equalsIgnoreCase(nextElement.getName()) && (hardwareAddress = nextElement.getHardwareAddress()) != null && hardwareAddress.length != 0) {
                        StringBuilder sb = new StringBuilder();
                        int length = hardwareAddress.length;
                        for (int i = 0; i < length; i++) {
                            // Each byte becomes two uppercase hex digits and a colon, so bytes
                            // 0x0A and 0x1B give 0A:1B: before the trailing colon is deleted.
                            sb.append(String.format("%02X:", Byte.valueOf(hardwareAddress[i])));
                        }
                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        address = sb.toString();
                        if (!StringUtils.isEmpty(address)) {
                            break;
                        }
                    }
                }
            }
        } catch (Throwable unused) {
            Logger.e("ChannelSDK", "get mac address error");
        } finally {
            // Runs on success and failure alike, so the address found, or an empty string when no
            // interface matched, is cached for every later call.
            macAddressLoaded = true;
            macAddress = address;
        }
        return macAddress;
    }

    public static String getVersionName(Context context, boolean z) {
        if (context == null) {
            return null;
        }
        if (!versionNameLoaded || !z) {
            try {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception unused) {
                Logger.e("ChannelSDK", "get version name error ");
            } finally {
                versionNameLoaded = true;
            }
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        return getVersionCode(context, true);
    }

    /**
     * Returns 0 for a null context. The z flag works as in getPackageName, and a failed query
     * leaves the previous versionCode, 0 if none.
     */
    public static int getVersionCode(Context context, boolean z) {
        if (context == null) {
            return 0;
        }
        if (!versionCodeLoaded || !z) {
            try {
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384).versionCode;
            } catch (Exception unused) {
                Logger.e("ChannelSDK", "get version code error ");
            } finally {
                versionCodeLoaded = true;
            }
        }
        return versionCode;
    }

    public static synchronized String getMacAddress() {
        if (ChannelGlobalSetting.getInstance().getPrivacyApiObserver() != null) {
            return ChannelGlobalSetting.getInstance().getPrivacyApiObserver().getMacAddress();
        }
        return fetchMacAddress();
    }

    /**
     * Chooses one network interface and returns a two-slot array: index 0 holds an IPv4 address
     * and index 1 an IPv6 address of that interface. Returns null only when the system lists no
     * interfaces; on any Throwable the slots fall back to empty strings.
     */
    public static String[] getLocalIpAddresses() {
        String[] strArr = new String[2];
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            NetworkInterface networkInterface = null;
            if (networkInterfaces == null) {
                return null;
            }
            InetAddress inetAddress = null;
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface candidate = networkInterfaces.nextElement();
                if (candidate == null) {
                    continue;
                }
                Enumeration<InetAddress> candidateAddresses = candidate.getInetAddresses();
                if (candidateAddresses == null) {
                    continue;
                }
                while (candidateAddresses.hasMoreElements()) {
                    InetAddress candidateAddress = candidateAddresses.nextElement();
                    // Only non-loopback, non-link-local addresses make an interface a candidate;
                    // the first one found is kept unless a later interface wins the name test
                    // below.
                    if (candidateAddress == null || candidateAddress.isLoopbackAddress() || candidateAddress.isLinkLocalAddress()) {
                        continue;
                    }
                    // Example: with rmnet0 found first and then wlan0, wlan0 replaces it; a later
                    // p2p0 then replaces wlan0, and no later interface replaces p2p0. A null name
                    // on either side keeps the current interface.
                    if (inetAddress != null) {
                        String currentName = networkInterface.getName();
                        String candidateName = candidate.getName();
                        // Keep the current interface unless the candidate is p2p, or wlan over a non-wlan one
                        if ((currentName == null || currentName.contains("p2p") || candidateName == null || !candidateName.contains("p2p"))
                                && (currentName == null || currentName.contains("wlan") || currentName.contains("p2p") || candidateName == null
                                || !candidateName.contains("wlan"))) {
                            continue;
                        }
                    }
                    networkInterface = candidate;
                    inetAddress = candidateAddress;
                }
            }
            if (networkInterface != null) {
                // All addresses of the chosen interface are read again, link-local ones included,
                // and the last IPv4 and the last IPv6 seen win.
                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress nextElement3 = inetAddresses.nextElement();
                    if (nextElement3 instanceof Inet4Address) {
                        strArr[0] = nextElement3.getHostAddress();
                    } else if (nextElement3 instanceof Inet6Address) {
                        String hostAddress = nextElement3.getHostAddress();
                        int indexOf = hostAddress.indexOf(37);
                        if (indexOf >= 0) {
                            hostAddress = hostAddress.substring(0, indexOf);
                        }
                        strArr[1] = hostAddress;
                    }
                }
            }
        } catch (Throwable th) {
            Logger.e("ChannelSDK", "get local ip address fail", th);
        }
        if (strArr[0] == null) {
            strArr[0] = "";
        }
        if (strArr[1] == null) {
            strArr[1] = "";
        }
        // An IPv6 address is reported only together with an IPv4 one; with no IPv4 both slots end
        // up empty.
        if (TextUtils.isEmpty(strArr[0])) {
            strArr[1] = "";
        }
        return strArr;
    }

    /**
     * Returns the IPv4 slot, or an empty string when there is none or the lookup returned null.
     */
    public static String getLocalIPAddress() {
        String[] localIpAddresses = getLocalIpAddresses();
        if (localIpAddresses == null || localIpAddresses.length != 2) {
            return "";
        }
        return localIpAddresses[0];
    }
}
