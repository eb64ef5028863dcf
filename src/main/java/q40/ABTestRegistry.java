package q40;

/**
 * The A/B experiments of the browser. Every installation draws one group of 0..9999 per
 * experiment; the groups below an experiment's test share are in its TEST bucket, all others in
 * CONTROL.
 */
public final class ABTestRegistry {
    private ABTestRegistry() {
    }

    public enum Bucket {
        CONTROL, TEST
    }

    public enum Experiment {
        /** What a query for an unknown experiment gets: no group is in its test. */
        ERROR(0);

        public static final Experiment[] experiments = values();

        public final int testShare;

        Experiment(int testShare) {
            this.testShare = testShare;
        }
    }
}
