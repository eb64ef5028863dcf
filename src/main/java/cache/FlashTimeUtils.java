package cache;

import android.content.Context;

import jstag.JsTagDecoder;

/**
 * Reads the cached splash ad index that the ad server's answers leave in preferences.
 */
public final class FlashTimeUtils {
    private FlashTimeUtils() {
    }

    /** The entry stored under key in the preferences file, or "" without one. */
    public static String getTimeData(String key, String fileName) {
        return JsTagDecoder.appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Place of the network in the slot's source list (slot + "_so", ids separated by ';'), or -1
     * when it is not listed.
     */
    public static int getSortIndex(String slotId, String adn) {
        String[] sources = JsTagDecoder.split(getTimeData(slotId + "_so", "FlashAdnTimeData"), ";");
        for (int i = 0; i < sources.length; i++) {
            if (sources[i].equals(adn)) {
                return i;
            }
        }
        return -1;
    }

    public static final class Holder {
        public static final FlashTimeUtils INSTANCE = new FlashTimeUtils();
    }
}
