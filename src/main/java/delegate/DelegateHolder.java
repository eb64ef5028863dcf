package delegate;

import ipc.TouchEventDelegate;

import servicehost.CollapsedServiceEnvironment;

/**
 * The target of the operations notification's alarms: the collapsed background process.
 */
public final class DelegateHolder {
    public static final TouchEventDelegate delegate = CollapsedServiceEnvironment.getInstance().getReceiver();

    private DelegateHolder() {
    }
}
