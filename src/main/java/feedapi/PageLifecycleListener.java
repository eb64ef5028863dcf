package feedapi;

/**
 * Hears that a channel's page came to the front.
 */
public interface PageLifecycleListener {
}
