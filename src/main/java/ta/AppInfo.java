package ta;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import bz.AppContext;

import z7.PrefsStore;

/**
 * Facts about the app and device that the share module reports, and small helpers beside them.
 */
public final class AppInfo {
    public static final String tag = "swof";
    /** The name of the app, once the share screens have started (ConfigManager.load). */
    public static volatile String appName = "";

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String toHex(byte[] bytes) {
        char[] text = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            text[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            text[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(text);
    }

    /** An id made once on this install and kept in the share settings. */
    public static String getUtdid() {
        String id = PrefsStore.getString("utdid");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            PrefsStore.putString("utdid", id);
        }
        return id;
    }

    /** The version name of the app; "" when it cannot be read. */
    public static String getChannelVersion() {
        Context context = AppContext.context;
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** A channel name as a code: trimmed, lower case, blanks as "_". */
    public static String toChannelCode(String channel) {
        return channel == null ? "" : channel.trim().toLowerCase(Locale.US).replace(' ', '_');
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float dp(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** The vendor build from which dark status bar icons follow the standard flag. */
    private static final String LIGHT_STATUS_BAR_BUILD = "7.7.13";

    /** Compares a dotted build number with that build: below 0 older, 0 same, above 0 newer. */
    public static int compareVersion(String version) {
        String[] mine = version.split("\\.");
        String[] base = LIGHT_STATUS_BAR_BUILD.split("\\.");
        for (int i = 0; i < Math.max(mine.length, base.length); i++) {
            int a = i < mine.length ? Integer.parseInt(mine[i].replaceAll("\\D", "0")) : 0;
            int b = i < base.length ? Integer.parseInt(base[i]) : 0;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }

    private static final HashMap<String, Long> MARKS = new HashMap<>();

    /** Remembers a moment under a key, for timeSince. */
    public static synchronized void markTime(long now, String key) {
        MARKS.put(key, now);
    }

    /** Milliseconds since the moment marked under the key; -1 when none was marked. */
    public static synchronized long timeSince(long now, String key) {
        Long mark = MARKS.get(key);
        return mark == null ? -1 : now - mark;
    }

    /** Whether location services are on (a hotspot needs them). */
    public static boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) AppContext.context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** A rounded rectangle in the colour. */
    public static GradientDrawable roundRect(float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /** A rectangle in the colour whose corners are rounded each by its own radius. */
    public static GradientDrawable cornerBackground(float topLeft, float topRight, float bottomRight, float bottomLeft, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        drawable.setColor(color);
        return drawable;
    }
}
