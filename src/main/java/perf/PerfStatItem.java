package perf;

/**
 * A performance statistic of the feed: its module, type and name.
 */
public class PerfStatItem {
    public final String module;
    public final String type;
    public final String name;

    public PerfStatItem(String module, String type, String name) {
        this.module = module;
        this.type = type;
        this.name = name;
    }
}
