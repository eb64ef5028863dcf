package q40;

import s40.StatBuilder;

import stats.StatReporter;

/** Hands statistics records to the reporter under their pipe. */
public class StatSink {
    public void stat(StatBuilder builder) {
        if (builder.realtime) {
            StatReporter.report(builder.pipe, builder);
        } else {
            StatReporter.record(builder.pipe, builder);
        }
    }
}
