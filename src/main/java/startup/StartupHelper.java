package startup;

/**
 * Records the two ends of the feed's start: the browser's start is almost done, and the feed's
 * own start-up tasks have run.
 */
public class StartupHelper {
    /** The one helper of the process. */
    public static final class Holder {
        public static final StartupHelper INSTANCE = new StartupHelper();
    }

    public void onPreStartup() {
        StartupRecorder.records.add("onPreStartup()");
    }

    public void onStartupDone() {
        StartupRecorder.records.add("onStartupDone()");
    }
}
