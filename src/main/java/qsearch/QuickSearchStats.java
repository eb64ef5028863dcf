package qsearch;

import android.content.Context;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import stats.StatEvent;
import stats.StatReporter;

/**
 * Statistics of the quick-search entries (1 desktop, 2 notification, 3 assist gesture, 4 widget,
 * 5 lock screen). Opens are counted in pendingStats, which the search screen sends when it pauses;
 * reportEntry sends one open at once.
 */
public final class QuickSearchStats {
    private static final QuickSearchStats sInstance = new QuickSearchStats();
    public final HashMap<String, String> pendingStats = new HashMap<>();

    public static QuickSearchStats getInstance() {
        return sInstance;
    }

    /** Counts an open from the entry. */
    public void updateEntry(int entry) {
        String key = "_e" + entry;
        String count = pendingStats.get(key);
        pendingStats.put(key, String.valueOf(count == null ? 1 : Integer.parseInt(count) + 1));
    }

    /** Marks that the notification's search bar was tapped, before its open is reported. */
    public void prepareNotificationEntry() {
        pendingStats.put("_ntc", "1");
    }

    public void reportEntry(Context context, int entry) {
        StatEvent event = new StatEvent().put("ev_ct", "q_search").put("ev_ac", "entry")
                .put("entry", String.valueOf(entry)).put("_ini", formatInit(context));
        StatReporter.record("nbusi", event);
    }

    /** The day the browser was first installed (yyyyMMdd), or "" when unknown. */
    public String formatInit(Context context) {
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(installed));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
