package wz;

import id0.BgReceiver;

import servicehost.CollapsedServiceEnvironment;

/**
 * The receiver of the collapsed background process's alarms and broadcasts.
 */
public final class WorkReceivers {
    public static final BgReceiver receiver = CollapsedServiceEnvironment.getInstance().getReceiver();

    private WorkReceivers() {
    }
}
