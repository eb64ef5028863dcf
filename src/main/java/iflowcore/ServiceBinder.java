package iflowcore;

import modulecore.TouchEventDelegate;

/**
 * The feed module's message delegate, for the parts that send it messages.
 */
public final class ServiceBinder {
    public static TouchEventDelegate delegate;

    private ServiceBinder() {
    }

    public static void register(TouchEventDelegate touchEventDelegate) {
        delegate = touchEventDelegate;
    }
}
