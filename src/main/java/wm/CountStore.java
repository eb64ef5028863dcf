package wm;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.SharedPrefs;

/**
 * Counts of the local pushes shown (last_show_count, the day it counts under in last_show_day).
 */
public final class CountStore {
    static final String FILE = "push_counts";

    private CountStore() {
    }

    public static String getString(Context context, String key) {
        return SharedPrefs.getString(context, FILE, key, null);
    }

    public static final class Shared {
        /** The counts file, read directly. */
        public final SharedPreferences event;

        private Shared() {
            event = SharedPrefs.getPreferences(FILE);
        }

        /** The counts as they are now. */
        public static Shared instance() {
            return new Shared();
        }
    }
}
