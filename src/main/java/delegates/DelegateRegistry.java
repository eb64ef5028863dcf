package delegates;

import ipc.TouchEventDelegate;

import servicehost.CollapsedServiceEnvironment;

/**
 * The default target of the modules' alarms: the collapsed background process.
 */
public final class DelegateRegistry {
    public static final TouchEventDelegate DEFAULT = CollapsedServiceEnvironment.getInstance().getReceiver();

    private DelegateRegistry() {
    }
}
