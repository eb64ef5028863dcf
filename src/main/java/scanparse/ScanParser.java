package scanparse;

import android.net.Uri;

import com.dorrorex.transport.ReceiveService;

import scan.ScanResult;

/**
 * The join code that a device shows while it waits for a peer, and its reading. The code is a
 * URI: swof://join?v=1&ssid=..&key=..&ip=..&port=..&name=.. (the hotspot to join, where its
 * receive server listens, and the device's name).
 */
public final class ScanParser {
    public static final String SCHEME = "swof";
    public static final int VERSION = 1;

    private ScanParser() {
    }

    public static String format(String ssid, String key, String ip, int port, String name) {
        return new Uri.Builder().scheme(SCHEME).authority("join")
                .appendQueryParameter("v", String.valueOf(VERSION))
                .appendQueryParameter("ssid", ssid == null ? "" : ssid)
                .appendQueryParameter("key", key == null ? "" : key)
                .appendQueryParameter("ip", ip)
                .appendQueryParameter("port", String.valueOf(port))
                .appendQueryParameter("name", name == null ? "" : name)
                .build().toString();
    }

    /** The code read, or null when it is no code of this app (or nothing was scanned). */
    public static ScanResult parse(String content) {
        if (content == null) {
            return null;
        }
        ScanResult result = new ScanResult();
        if (content.startsWith("http://" + ReceiveService.hotspotIp + ":")) {
            result.resultType = 2;
            return result;
        }
        Uri uri = Uri.parse(content);
        if (!SCHEME.equals(uri.getScheme()) || !"join".equals(uri.getAuthority())) {
            return null;
        }
        try {
            result.version = Integer.parseInt(uri.getQueryParameter("v"));
            result.port = Integer.parseInt(uri.getQueryParameter("port"));
        } catch (NumberFormatException e) {
            return null;
        }
        result.ip = uri.getQueryParameter("ip");
        if (result.ip == null || result.ip.isEmpty()) {
            return null;
        }
        result.ssid = value(uri, "ssid");
        result.key = value(uri, "key");
        result.name = value(uri, "name");
        result.resultType = result.version == VERSION ? 0 : 1;
        return result;
    }

    private static String value(Uri uri, String name) {
        String value = uri.getQueryParameter(name);
        return value == null ? "" : value;
    }
}
