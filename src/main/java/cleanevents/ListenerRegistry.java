package cleanevents;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The screens and monitors of the cleaner that want to hear about its work.
 */
public final class ListenerRegistry {
    public static final CopyOnWriteArraySet<CleanRefreshListener> listeners = new CopyOnWriteArraySet<>();
}
