package ta;

import android.graphics.Color;

/**
 * Which vendor system the device runs, for styling the status bar.
 */
public final class StatusBarHelper {
    /** A system with its own window flag for dark status bar icons. */
    public static final int ROM_MIUI = 6;
    /** A system whose dark icons follow the standard light-status-bar flag. */
    public static final int ROM_FLYME = 9;

    /** The build string of the vendor system, "" until read. */
    public static String romVersion = "";

    private static int romType = -1;

    public static boolean checkSupport(int type) {
        if (romType < 0) {
            if (!DateFormats.isEmpty(property("ro.miui.ui.version.name"))) {
                romType = ROM_MIUI;
            } else if (property("ro.build.display.id").toLowerCase().contains("flyme")) {
                romType = ROM_FLYME;
            } else {
                romType = 0;
            }
        }
        return romType == type;
    }

    /** Light enough for dark icons: luminance above one half. */
    public static boolean isLightColor(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5;
    }

    private static String property(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, key, "");
            return value == null ? "" : (String) value;
        } catch (Exception e) {
            return "";
        }
    }
}
