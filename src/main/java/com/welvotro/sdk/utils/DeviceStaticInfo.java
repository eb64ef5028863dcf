package com.welvotro.sdk.utils;

/**
 * Device facts that do not change while the process lives; filled on first use.
 */
public final class DeviceStaticInfo {
    public static String timeZone;
    public static String country;
    public static String language;
    public static String networkOperator;
    public static String androidId;

    private DeviceStaticInfo() {
    }
}
