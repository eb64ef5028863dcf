package logcenter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stats.StatEvent;

/**
 * The hub of statistics and business logs: every event passes the filters and then goes to each
 * sink, in the order they were added.
 */
public final class LogCenter {
    public interface Sink {
        void onEvent(StatEvent event);
    }

    public interface Filter {
        boolean accept(StatEvent event);
    }

    private static final LogCenter sInstance = new LogCenter();
    private final List<Sink> sinks = new CopyOnWriteArrayList<>();
    private final List<Filter> filters = new CopyOnWriteArrayList<>();

    public static LogCenter get() {
        return sInstance;
    }

    public void addSink(Sink sink) {
        sinks.add(sink);
    }

    public void addFilter(Filter filter) {
        filters.add(filter);
    }

    public boolean log(StatEvent event) {
        for (Filter filter : filters) {
            if (!filter.accept(event)) {
                return false;
            }
        }
        for (Sink sink : sinks) {
            sink.onEvent(event);
        }
        return true;
    }
}
