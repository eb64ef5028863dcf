package rk;

/**
 * Receives the bus messages it registered for with StatsManager.
 */
public interface EventListener {
    void onEvent(StringResolver message);
}
