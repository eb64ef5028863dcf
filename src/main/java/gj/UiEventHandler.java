package gj;

import wj.EventParams;

/**
 * Receives the UI events of the feed's cards, widgets and lists: an event id, its parameters and
 * a bag the handler may fill with results. Returns true when it handled the event.
 */
public interface UiEventHandler {
    boolean handleEvent(int eventId, EventParams params, EventParams result);
}
