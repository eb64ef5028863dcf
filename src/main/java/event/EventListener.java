package event;

/**
 * Receives the events it registered for with the event center.
 */
public interface EventListener {
    void onEvent(Event event);
}
