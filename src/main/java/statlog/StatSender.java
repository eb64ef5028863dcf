package statlog;

import stats.StatReporter;

/**
 * Sends built events under their category.
 */
public final class StatSender {
    private StatSender() {
    }

    public static void send(String category, StatEventBuilder builder) {
        StatReporter.report(category, builder);
    }
}
