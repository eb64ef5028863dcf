package procmodelimpl;

import stats.StatEvent;
import stats.StatReporter;

/**
 * Reports one process's start to the statistics.
 */
public class ProcessModelReporter {
    public void report(String processName, int pid, long startUptime) {
        StatEvent event = new StatEvent().put("ev_ac", "process_model").put("proc", processName)
                .put("pid", String.valueOf(pid)).put("start", String.valueOf(startUptime));
        StatReporter.record("perfor", event);
    }
}
