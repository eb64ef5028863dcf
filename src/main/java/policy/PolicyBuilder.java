package policy;

/**
 * The "policy" extra of the browser's invoke intents: how the opened window behaves, as policy
 * names joined by "|".
 */
public final class PolicyBuilder {
    private PolicyBuilder() {
    }

    public static String build(String[] policies) {
        return String.join("|", policies);
    }
}
