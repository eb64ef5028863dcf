package appinit;

/**
 * Sampling rates by event category: a rule keeps that share of the category's events.
 */
public final class SamplingRules {
    public static final class Rule {
        public final String category;
        public final double rate;

        public Rule(String category, double rate) {
            this.category = category;
            this.rate = rate;
        }
    }

    /** Performance events are sampled, everything else is kept. */
    public static final Rule[] defaults = {new Rule("perfor", 0.1), new Rule("", 1.0)};

    private SamplingRules() {
    }
}
