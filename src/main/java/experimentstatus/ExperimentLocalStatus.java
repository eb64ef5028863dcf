package experimentstatus;

/**
 * Where an experiment stands on this client.
 */
public enum ExperimentLocalStatus {
    /** Received, not yet in use. */
    PENDING,
    /** In use: its bucket's parameters apply. */
    ACTIVE,
    /** Ended or withdrawn: its parameters no longer apply. */
    EXPIRED
}
