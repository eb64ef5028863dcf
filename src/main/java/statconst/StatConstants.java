package statconst;

/**
 * Names of the measures that the statistics code traces.
 */
public final class StatConstants {
    public static final String STAY_TIME = "stay_time";

    private StatConstants() {
    }
}
