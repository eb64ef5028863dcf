package com.ralsadex.tlog.manager;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.ralsadex.tlog.utils.PrefsUtils;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HLogManager collects device information and records analytics events:
 *  1. putAppInfo
 *  2. startLocationTracking
 *  3. get device info
 *  4. log events
 *  5. stopLocationTracking
 */
public class HLogManager {
    /**
     * Stays false in the code here; cacheLocation declares a local of the same name, so it never
     * changes this field.
     */
    private static final String TAG = "HLogManager";
    public static boolean enabled = false;

    /**
     * One shared object for the process. Methods that write it lock on it, and getDeviceInfo hands
     * out this same instance, not a copy.
     */
    private static JSONObject deviceInfo = new JSONObject();

    /**
     * Stores the app and account ids, then initialises TLogManager with the app key. Once the
     * brand key is present, the whole call is skipped, including the init.
     */
    public static void putAppInfo(Context context, String appKey, String appId, String accountId) {
        // skipped once the device info has been collected
        if (hasDeviceInfo()) return;

        try {
            deviceInfo.put(KEY_APP_ID, appId);
            deviceInfo.put(KEY_ACCOUNT_ID, accountId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even if the JSON puts above failed, since their exception is only printed.
        TLogManager.init(context, appKey);
    }

    /**
     * Non-null only between a successful startLocationTracking and stopLocationTracking. It also
     * decides whether cacheLocation writes anything.
     */
    private static GoogleLocationManager locationManager = null;
    /**
     * Accepts a location from the caller only while tracking is off. Returns true when it was
     * stored and false when the tracker owns the coordinates.
     */
    public static boolean cacheLocation(Location location) {
        boolean enabled = false;
        if (locationManager == null) {
            putLocation(location);
            enabled = true;
        }
        return enabled;
    }
    /**
     * Creates and connects the tracker at most once; a second call while it exists just returns
     * true. Returns false only when building or connecting hits a SecurityException. In that case
     * the field may already hold the unconnected tracker.
     */
    public static boolean startLocationTracking(Context context) {
        boolean enabled = true;
        try {
            if (locationManager == null) {
                locationManager = new GoogleLocationManager(context);
                locationManager.connect();
            }
        } catch (LocationSecurityException e) {
            enabled = false;
        }
        return enabled;
    }
    /**
     * Drops the tracker even if disconnecting fails, and resets the coordinates to the 0.0
     * defaults so a stale position is not reported after tracking ends.
     */
    public static void stopLocationTracking() {
        if (locationManager != null) {
            try { locationManager.disconnect(); } catch (LocationSecurityException e) {}
            locationManager = null;
            synchronized (HLogManager.deviceInfo) {
                try {
                    deviceInfo.put(KEY_LONGITUDE, DEFAULT_LONGITUDE);
                    deviceInfo.put(KEY_LATITUDE, DEFAULT_LATITUDE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The four log helpers differ only in the value and the immediate flag. Extra is always empty,
     * and the result is the shared placeholder with one empty entry.
     */
    public static void logEvent(String event, String eventHandlerName) {
        HLogManager.writeEvent(event, eventHandlerName, EMPTY, EMPTY, emptyResult, false);
    }
    public static void logEventWithValue(String event, String eventHandlerName, String eventValue) {
        HLogManager.writeEvent(event, eventHandlerName, eventValue, EMPTY, emptyResult, false);
    }
    public static void logEventImmediately(String event, String eventHandlerName) {
        HLogManager.writeEvent(event, eventHandlerName, EMPTY, EMPTY, emptyResult, true);
    }
    public static void logEventWithValueImmediately(String event, String eventHandlerName, String eventValue) {
        HLogManager.writeEvent(event, eventHandlerName, eventValue, EMPTY, emptyResult, true);
    }
    /**
     * Builds one JSON event line and hands it to TLogManager as a string. Every call also flushes,
     * whether or not it is immediate. A JSONException drops the event after printing it.
     */
    public static void writeEvent(String event, String eventHandlerName,
                                  String eventValue, String extra, Result result, boolean immediately) {
        try {
            JSONObject log = new JSONObject();
            // Stored as a decimal string of epoch milliseconds, e.g. "1700000000000", not as a
            // number.
            log.put(KEY_EVENT_TIME, "" + System.currentTimeMillis());
            log.put(KEY_EVENT_NAME, event);
            log.put(KEY_PROPERTY, eventHandlerName);
            log.put(KEY_EXTRA, extra);
            log.put(KEY_IO, eventValue);
            // Never null for results built by ResultBuilder, since build always adds at least one
            // entry.
            log.put(KEY_RESULT, result.getValues());
            String str = log.toString();

            if (immediately) {
                TLogManager.getInstance().addLogImmediately(str);
            } else {
                TLogManager.getInstance().addLog(str);
            }
            flush();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void flush() {
        TLogManager.getInstance().flush();
    }

    private static final String EMPTY = "";
    /**
     * Built once: build on an empty builder yields a single entry with empty name, value and type.
     */
    private static final Result emptyResult = new ResultBuilder().build();

    /**
     * Short wire keys. Changing one changes the field name the receiving side sees.
     */
    public static final String KEY_BRAND = "b";
    public static final String KEY_MODEL = "m";
    public static final String KEY_OS_VERSION = "o";
    public static final String KEY_SDK_VERSION = "sv";
    public static final String KEY_NETWORK = "nw";
    public static final String KEY_MAC_ADDRESS = "mc";
    public static final String KEY_IMSI = "im";
    public static final String KEY_TIME_FORMAT = "t";
    public static final String KEY_DEVICE_ID = "me";
    public static final String KEY_ACCOUNT_ID = "s";
    public static final String KEY_GOOGLE_ACCOUNT = "g";
    public static final String KEY_ANDROID_ID = "ad";
    public static final String KEY_LANGUAGE = "l";
    public static final String KEY_COUNTRY = "p";
    public static final String KEY_VERSION_NAME = "vn";
    public static final String KEY_VERSION_CODE = "ve";
    public static final String KEY_LONGITUDE = "ln";
    public static final String KEY_LATITUDE = "la";
    public static final String KEY_RESOLUTION = "hw";
    public static final String KEY_APP_ID = "ai";

    /**
     * 0.0 marks "no location"; the same values are written at collection time and when tracking
     * stops.
     */
    private static final double DEFAULT_LONGITUDE = 0.0;
    private static final double DEFAULT_LATITUDE = 0.0;

    /**
     * Collects the device info once and returns it.
     * The string keys are:
     * {@link #KEY_BRAND}{@link #KEY_MODEL}{@link #KEY_OS_VERSION}{@link #KEY_SDK_VERSION}
     * {@link #KEY_NETWORK}{@link #KEY_MAC_ADDRESS}{@link #KEY_IMSI}{@link #KEY_TIME_FORMAT}
     * {@link #KEY_DEVICE_ID}{@link #KEY_GOOGLE_ACCOUNT}{@link #KEY_LANGUAGE}{@link #KEY_COUNTRY}
     * {@link #KEY_VERSION_NAME}{@link #KEY_VERSION_CODE}{@link #KEY_LONGITUDE}{@link #KEY_LATITUDE}
     * {@link #KEY_RESOLUTION}{@link #KEY_APP_ID}{@link #KEY_ACCOUNT_ID}{@link #KEY_ANDROID_ID}
     * @param context
     * @return the shared device info object
     */
    public static JSONObject getDeviceInfo(Context context) {
        // The check and collection run under the lock so only one thread fills the object. The
        // returned object is still shared and may change later through location updates.
        synchronized (HLogManager.deviceInfo) {
            if (!hasDeviceInfo()) {
                collectDeviceInfo(context);
            }
        }
        return HLogManager.deviceInfo;
    }

    /**
     * The brand key is the marker for "collected". It is written first in collectDeviceInfo, so a
     * failure after it still counts as collected and is not retried.
     */
    private static boolean hasDeviceInfo() {
        return HLogManager.deviceInfo.has(KEY_BRAND);
    }

    /**
     * Collected once per process. Any JSONException stops the remaining fields, leaving later keys
     * absent.
     */
    private static void collectDeviceInfo(Context context) {
        try {
            HLogManager.deviceInfo.put(KEY_BRAND, Build.BRAND+"");
            HLogManager.deviceInfo.put(KEY_MODEL, Build.MODEL+"");
            HLogManager.deviceInfo.put(KEY_OS_VERSION, Build.VERSION.RELEASE+"");
            HLogManager.deviceInfo.put(KEY_SDK_VERSION, Build.VERSION.SDK_INT+"");
            putSafe(HLogManager.deviceInfo, KEY_NETWORK, getNetworkType(context));
            putSafe(HLogManager.deviceInfo, KEY_MAC_ADDRESS,  getMacAddress4(context));
            putSafe(HLogManager.deviceInfo, KEY_IMSI, getImsi(context));
            // Fixed format marker stored as the literal "%d".
            HLogManager.deviceInfo.put(KEY_TIME_FORMAT, "%d");
            putSafe(HLogManager.deviceInfo, KEY_DEVICE_ID, getDeviceId(context));
            putSafe(HLogManager.deviceInfo, KEY_GOOGLE_ACCOUNT, getGoogleAccount(context));
            putSafe(HLogManager.deviceInfo, KEY_ANDROID_ID, getAndroidId(context));
            putSafe(HLogManager.deviceInfo, KEY_LANGUAGE, Locale.getDefault().getLanguage()); /* en */
            putSafe(HLogManager.deviceInfo, KEY_COUNTRY, Locale.getDefault().getCountry()); /* CN */
            putSafe(HLogManager.deviceInfo, KEY_VERSION_NAME, getVersionName(context));
            // Uses put, not putSafe, so a null version code leaves the key out instead of storing
            // an empty string.
            HLogManager.deviceInfo.put(KEY_VERSION_CODE, getVersionCode(context));
            HLogManager.deviceInfo.put(KEY_LONGITUDE, DEFAULT_LONGITUDE);
            HLogManager.deviceInfo.put(KEY_LATITUDE, DEFAULT_LATITUDE);
            putSafe(HLogManager.deviceInfo, KEY_RESOLUTION, getResolution(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null values become empty strings, so the key is always present in the output.
     */
    private static void putSafe(JSONObject jsonObject, String key, String value) throws JSONException {
        if (value == null) jsonObject.put(key, EMPTY);
        else jsonObject.put(key, value);
    }

    /**
     * Returns "0", never null, when there is no telephony service, no subscriber id, or no
     * permission.
     */
    public static String getImsi(Context context) {
        String imsi;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = tm == null ? "0" : tm.getSubscriberId();
            if (imsi == null) {
                imsi = "0";
            }
        } catch (SecurityException e) {
            imsi = "0";
        }
        return imsi;
    }

    /**
     * Returns the first Google account with a non-null name, or null if there is none or
     * permission is denied.
     */
    public static String getGoogleAccount(Context context) {
        String account = null;
        try {
            AccountManager manager = AccountManager.get(context);
            Account[] accounts = manager.getAccountsByType("com.google");
            if (accounts.length != 0) {
                for (Account a : accounts) {
                    String name = a.name;
                    if (name != null)
                        return name;
                }
            }
        }catch (SecurityException se){se.printStackTrace();}

        return account;
    }

    /**
     * Returns null when there is no telephony service, no id, or no permission.
     */
    public static String getDeviceId(Context context) {
        String deviceId;
        try {
            TelephonyManager seManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = seManager == null ? null : seManager.getDeviceId();
            if (deviceId == null) {
                deviceId = null;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            deviceId = null;
        }
        return deviceId;
    }

    /**
     * Any exception yields null; putSafe then stores an empty string.
     */
    public static String getAndroidId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) { }
        return androidId;
    }

    /**
     * Reads the Wi-Fi MAC address and caches it in the preferences.
     * From API 23 on it is read from the wlan0 interface.
     * @param context
     * @return the MAC address, or null if not available
     */
    public static String getMacAddress4(Context context) {
        // A cached value from the preferences is returned as is, so the lookup runs only until one
        // address has been stored.
        String mac = null;
        try {
            mac = PrefsUtils.getString(context, "HLogManager"+"_"+KEY_MAC_ADDRESS, null);
            if (mac == null) {
                // From API 23 the address is taken from the interface named wlan0. If that
                // interface has no hardware address, the method returns null at once and caches
                // nothing.
                if (Build.VERSION.SDK_INT >= 23) {
                    List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                    for(NetworkInterface intf: interfaces) {
                        if(intf.getName().equalsIgnoreCase("wlan0")){
                            byte[] addressBytes = intf.getHardwareAddress();
                            if (addressBytes == null) { return null; }

                            StringBuilder sb = new StringBuilder();
                            // Each byte becomes two upper-case hex digits plus a colon. The last
                            // colon is then removed, e.g. six bytes give "AA:BB:CC:DD:EE:FF".
                            for (byte b : addressBytes) { sb.append(String.format("%02X:", b)); }
                            if (sb.length()>0) { sb.deleteCharAt(sb.length()-1); }
                            mac = sb.toString();
                            PrefsUtils.putString(context, "HLogManager"+"_"+KEY_MAC_ADDRESS, mac);
                            break;
                        }
                    }
                } else {
                    // Before API 23 the address comes from WifiManager. If none is available,
                    // Wi-Fi is switched on and the value is read once more. Whatever that second
                    // read returns is cached, including null.
                    final WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo info = wm.getConnectionInfo();
                    if (info == null || info.getMacAddress() == null) {
                        wm.setWifiEnabled(true);
                    }
                    mac = wm.getConnectionInfo().getMacAddress();
                    PrefsUtils.putString(context, "HLogManager"+"_"+KEY_MAC_ADDRESS, mac);
                }
            }
        } catch (SecurityException se){
        } catch (SocketException e) {
            e.printStackTrace();
        }

        return mac;
    }

    public static String getVersionName(Context context) {
        String name = null;
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            name = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) { }
        return name;
    }

    /**
     * Returned as a string, e.g. "42". Any failure gives null.
     */
    public static String getVersionCode(Context context) {
        String code = null;
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            code = pinfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {

        } catch (Exception e) {

        }
        return code;
    }

    public static String getResolution(Context context) {
        String resolution = null;
        try {
            // Height comes first, e.g. "1920X1080" on a portrait 1080x1920 screen. Any exception
            // gives null.
            resolution = String.format("%dX%d", getScreenHeight(context), getScreenWidth(context));
        } catch (Exception e) { }
        return resolution;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    private static final String KEY_NAME = "nae";
    private static final String KEY_VALUE = "vae";
    private static final String KEY_VALUE_TYPE = "vpe";
    private static final String TYPE_INT = "int";
    private static final String TYPE_STRING = "string";
    private static final String TYPE_LONG = "long";
    private static final String TYPE_FLOAT = "float";

    /**
     * Public retry count of 12.
     */
    public static final int RETRY_COUNT = 12;
    public static final String KEY_RESULT = "rlt";
    public static final String KEY_IO = "io";
    public static final String KEY_EVENT_TIME = "ett";
    public static final String KEY_EVENT_NAME = "en";
    public static final String KEY_PROPERTY = "prop";
    public static final String KEY_EXTRA = "fir";

    /**
     * Formatted as type and subtype joined by "_", for example "MOBILE_LTE". Returns null without
     * an active network.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        String network = null;
        if (manager != null) {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null) {
                network = networkInfo.getTypeName() + "_" + networkInfo.getSubtypeName();
            }
        }
        return network;
    }

    /**
     * Overwrites both coordinates under the shared lock so readers never see one without the other
     * from the same call.
     */
    private static void putLocation(Location location) {
        synchronized (HLogManager.deviceInfo) {
            try {
                HLogManager.deviceInfo.put(KEY_LONGITUDE, location.getLongitude());
                HLogManager.deviceInfo.put(KEY_LATITUDE, location.getLatitude());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static class LocationSecurityException extends Exception { public LocationSecurityException() { } }
    /**
     * Wraps a GoogleApiClient for fused location, turning each SecurityException into
     * LocationSecurityException so callers handle one checked type.
     */
    private static class GoogleLocationManager implements
            GoogleApiClient.ConnectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener,
            LocationListener {
        /**
         * Asks for updates about every 10 minutes (600000 ms) and no faster than every 5 minutes,
         * at low power priority.
         */
        private static final int UPDATE_INTERVAL_MS = 10 * 60 * 1000; // 10 minutes
        private static final int FASTEST_INTERVAL_MS = UPDATE_INTERVAL_MS / 2; // 5 minutes

        private GoogleApiClient apiClient = null;
        /**
         * Set only after a successful request, so removeLocationUpdates does not unregister a
         * listener that was never added.
         */
        private boolean locationUpdatesRequested = false;
        Context context;

        GoogleLocationManager(Context context) throws LocationSecurityException {
            this.context = context;
            try {
                apiClient = new GoogleApiClient.Builder(this.context)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(LocationServices.API)
                        .build();
            } catch (SecurityException e) {
                throw new LocationSecurityException();
            }
        }

        void connect() throws LocationSecurityException {
            try {
                apiClient.connect();
            } catch (SecurityException e) {
                throw new LocationSecurityException();
            }
        }

        /**
         * Removes updates before disconnecting, because removal needs the client still connected.
         */
        void disconnect() throws LocationSecurityException {
            try {
                removeLocationUpdates();
                apiClient.disconnect();
            } catch (SecurityException e) {
                throw new LocationSecurityException();
            }
        }

        void requestLocationUpdates() throws LocationSecurityException {
            try {
                LocationRequest request = new LocationRequest();
                request.setInterval(UPDATE_INTERVAL_MS);
                request.setFastestInterval(FASTEST_INTERVAL_MS);
                request.setPriority(LocationRequest.PRIORITY_LOW_POWER);

                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, request, this);
                locationUpdatesRequested = true;
            } catch (SecurityException e) {
                throw new LocationSecurityException();
            }
        }

        void removeLocationUpdates() throws LocationSecurityException {
            try {
                if (locationUpdatesRequested) {
                    LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
                }
            } catch (SecurityException e) {
                throw new LocationSecurityException();
            }
        }

        @Override
        public void onConnected(Bundle bundle) {
            try {
                requestLocationUpdates();
                final Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
                if (lastLocation != null) {
                    putLocation(lastLocation);
                }
            } catch (LocationSecurityException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onConnectionSuspended(int i) { }

        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            try {
                disconnect();
            } catch (LocationSecurityException e) { }
        }

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                putLocation(location);
            }
        }
    }

    private enum ValueType {
        VALUE_TYPE_NONE, VALUE_TYPE_INT, VALUE_TYPE_STRING, VALUE_TYPE_LONG, VALUE_TYPE_FLOAT;

        /**
         * Gives the wire type name; NONE maps to an empty string.
         */
        public String toString() {
            String type = EMPTY;
            switch (this) {
                case VALUE_TYPE_INT:
                    type = TYPE_INT;
                    break;
                case VALUE_TYPE_STRING:
                    type = TYPE_STRING;
                    break;
                case VALUE_TYPE_LONG:
                    type = TYPE_LONG;
                    break;
                case VALUE_TYPE_FLOAT:
                    type = TYPE_FLOAT;
                    break;
                case VALUE_TYPE_NONE:
                    type = EMPTY;
                    break;
            }

            return type;
        }
    }

    /**
     * Holds the JSON array sent under the result key of an event.
     */
    public static class Result {
        JSONArray values = null;
        Result(JSONArray vs) { values = vs; }
        public JSONArray getValues() { return values; }
     }

    public static class ResultBuilder {
        JSONArray values = new JSONArray();

        public ResultBuilder() { }

        /**
         * Never returns an empty array; a builder with no values gets one entry with empty name,
         * value and type. The builder is reset afterwards, so the next build starts empty.
         */
        public Result build() {
            if (values.length() == 0) {
                addValue(EMPTY, EMPTY, ValueType.VALUE_TYPE_NONE);
            }
            JSONArray ret = values;
            values = new JSONArray();
            return new Result(ret);
        }

        private ResultBuilder addValue(String name, String value, ValueType valueType) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(KEY_NAME, name);
                jsonObject.put(KEY_VALUE, value);
                jsonObject.put(KEY_VALUE_TYPE, valueType.toString());
                values.put(jsonObject);
            } catch (JSONException e) { }
            return this;
        }

        public ResultBuilder addInt(String name, int value) {
            return addValue(name, value+"", ValueType.VALUE_TYPE_INT);
        }

        public ResultBuilder addString(String name, String value) {
            return addValue(name, value, ValueType.VALUE_TYPE_STRING);
        }

        public ResultBuilder addFloat(String name, float value) {
            return addValue(name, EMPTY+value, ValueType.VALUE_TYPE_FLOAT);
        }
        /**
         * Doubles are tagged with the float type; there is no separate double tag.
         */
        public ResultBuilder addDouble(String name, double value) {
            return addValue(name, EMPTY+value, ValueType.VALUE_TYPE_FLOAT);
        }

        public ResultBuilder addLong(String name, long value) {
            return addValue(name, EMPTY+value, ValueType.VALUE_TYPE_LONG);
        }
    }
}
