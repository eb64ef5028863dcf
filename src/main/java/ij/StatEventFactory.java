package ij;

import stat.StatModule;

/**
 * Creates statistics events. A single argument is the id of the event's rule (see
 * stat.StatModule); more arguments are alternating keys and values of an event sent directly.
 */
public final class StatEventFactory {
    public StatEventFactory() {
    }

    /** Makes monitor events (success or failure of an action). */
    public final class MonitorBuilder {
        public StatModule.MonitorEvent build() {
            return new StatModule.MonitorEvent();
        }
    }

    /** Makes click events of the feed's controls. */
    public final class Builder {
        public StatModule.ClickEvent newEvent() {
            return new StatModule.ClickEvent("wa");
        }
    }

    public static StatModule.StatEvent create(String... args) {
        StatModule.StatEvent event = new StatModule.StatEvent(args.length == 1 ? args[0] : null);
        if (args.length > 1) {
            for (int i = 0; i + 1 < args.length; i += 2) {
                event.put(args[i], args[i + 1]);
            }
        }
        return event;
    }
}
