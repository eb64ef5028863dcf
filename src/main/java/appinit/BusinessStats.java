package appinit;

import java.util.HashMap;

import logbusiness.BusinessLogger;
import logcenter.LogCenter;
import stats.StatEvent;

/**
 * Counts the business events of this run per category; its Sink counts each event and has the
 * business logger write it.
 */
public class BusinessStats {
    private final HashMap<String, Integer> counts = new HashMap<>();

    public synchronized int count(String category) {
        Integer n = counts.get(category);
        return n == null ? 0 : n;
    }

    synchronized void add(String category) {
        counts.put(category, count(category) + 1);
    }

    public class Sink implements LogCenter.Sink {
        private final BusinessLogger logger;

        public Sink(BusinessLogger logger) {
            this.logger = logger;
        }

        @Override
        public void onEvent(StatEvent event) {
            add(event.getCategory());
            logger.write(event);
        }
    }
}
