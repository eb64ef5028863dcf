package logfilters;

import logcenter.LogCenter;
import tracking.TrackingSwitch;

/**
 * The log center's filters. The primary filter drops every event while tracking is off; the
 * secondary one drops events without a category.
 */
public final class LogFilterProvider {
    private LogFilterProvider() {
    }

    public static final class Factory {
        private static final LogFilterProvider sInstance = new LogFilterProvider();

        private Factory() {
        }

        public static LogFilterProvider getInstance() {
            return sInstance;
        }
    }

    public LogCenter.Filter primaryFilter() {
        return event -> !TrackingSwitch.disabled;
    }

    public LogCenter.Filter secondaryFilter() {
        return event -> event.getCategory() != null && !event.getCategory().isEmpty();
    }
}
