package processes;

import bgservice.ServiceTarget;

import servicehost.CollapsedServiceEnvironment;

/**
 * The processes that modules can address.
 */
public final class ProcessRegistry {
    private ProcessRegistry() {
    }

    public static final class Entries {
        /** The process of the background modules. */
        public static final ServiceTarget defaultTarget = CollapsedServiceEnvironment.getInstance().getReceiver();

        private Entries() {
        }
    }
}
