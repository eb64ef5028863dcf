package stat;

import java.util.HashMap;

import stats.StatEvent;
import stats.StatReporter;

/**
 * Uploads a performance record given as a parameter map; its ev_ct entry is the category.
 */
public final class StatUploader {
    private static final StatUploader sInstance = new StatUploader();

    public static StatUploader getInstance() {
        return sInstance;
    }

    public void upload(HashMap<String, String> params) {
        StatEvent event = new StatEvent().putAll(params);
        String category = params.get("ev_ct");
        StatReporter.report(category != null ? category : "", event);
    }
}
