package iflowinit;

/**
 * How far the once-per-process set-up of the feed module has come.
 */
public class InfoflowInitState {
    /** The one state of the process. */
    public static final class Holder {
        private static final InfoflowInitState INSTANCE = new InfoflowInitState();

        public static InfoflowInitState get() {
            return INSTANCE;
        }
    }

    public boolean initialized;
    public boolean arkInited;
    public boolean windowInited;
    public boolean modulesInited;
    public boolean urlsConfigured;
}
