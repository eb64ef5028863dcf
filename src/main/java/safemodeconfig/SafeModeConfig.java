package safemodeconfig;

import safemodelistener.DefaultSafeModeListener;

/**
 * Safe-mode settings of one package: how many crashes within how many seconds start a recovery,
 * who performs it, and an optional time window (0 = always) in which safe mode is active.
 */
public class SafeModeConfig {
    public DefaultSafeModeListener listener;
    public Integer maxCrashes;
    public Integer interval;
    public long startTime;
    public long endTime;
}
