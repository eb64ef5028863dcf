package ij;

import stats.StatEvent;

/**
 * Creates statistics events. A single argument is the event's action; more arguments are
 * alternating keys and values.
 */
public final class StatEventFactory {
    private StatEventFactory() {
    }

    public static StatEvent create(String... args) {
        StatEvent event = new StatEvent();
        if (args.length == 1) {
            event.put("ev_ac", args[0]);
        } else {
            for (int i = 0; i + 1 < args.length; i += 2) {
                event.put(args[i], args[i + 1]);
            }
        }
        return event;
    }
}
