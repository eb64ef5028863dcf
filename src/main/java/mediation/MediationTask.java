package mediation;

/**
 * The part of a mediation request that asks the slot's networks.
 */
public class MediationTask {
    private final MediationRequest mRequest;

    public MediationTask(MediationRequest request) {
        mRequest = request;
    }

    public MediationRequest getRequest() {
        return mRequest;
    }
}
