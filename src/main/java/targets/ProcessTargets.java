package targets;

import bgservice.ServiceTarget;

import servicehost.CollapsedServiceEnvironment;

/**
 * The background process as a target of alarms and broadcasts.
 */
public final class ProcessTargets {
    public static final ServiceTarget bgProcess = CollapsedServiceEnvironment.getInstance().getReceiver();

    private ProcessTargets() {
    }
}
