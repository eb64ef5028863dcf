package fz;

import com.uc.webview.browser.interfaces.ICoreStat;

import java.util.HashMap;

import stats.StatEvent;
import stats.StatReporter;

/**
 * Records a custom statistic of the given log type under its category.
 */
public final class StatUtils {
    private StatUtils() {
    }

    public static void commit(ICoreStat.CustomStat.WALogType type, String category, HashMap<String, String> values) {
        StatReporter.record(category, new StatEvent().putAll(values).put("lt", type.name().toLowerCase()));
    }
}
