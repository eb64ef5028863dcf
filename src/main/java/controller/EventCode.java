package controller;

/**
 * Numbers of the feed module's own events on the event bus, beside the browser's callbacks.
 */
public final class EventCode {
    public static final int CONFIG_CHANGED = 60;
    public static final int CONFIG_LOADED = 61;
    public static final int NOTIFY_STATE = 62;

    private EventCode() {
    }
}
