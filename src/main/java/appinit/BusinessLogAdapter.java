package appinit;

import stats.StatEvent;

/**
 * Formats a business event as one log line, with how many of its category this run has seen.
 */
public class BusinessLogAdapter {
    private final BusinessStats stats;

    public BusinessLogAdapter(BusinessStats stats) {
        this.stats = stats;
    }

    public String format(StatEvent event) {
        return event.getCategory() + "#" + stats.count(event.getCategory()) + " " + event.getParams();
    }
}
