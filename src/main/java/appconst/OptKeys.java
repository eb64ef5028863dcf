package appconst;

/**
 * Switch keys of the start-up optimisations; a switch set to false turns its optimisation off.
 */
public final class OptKeys {
    public static final String binderPriorityKey = "opt_binder_priority";
    public static final String sharedPrefsKey = "opt_shared_prefs";
    public static final String jitKey = "opt_jit";
    public static final String ioThreadKey = "opt_io_thread";
    public static final String finalizerKey = "opt_finalizer";
    public static final String mainThreadPriorityKey = "opt_main_thread_priority";
    public static final String dexKey = "opt_dex";
    public static final String gcKey = "opt_gc";
    public static final String heapKey = "opt_heap";
    public static final String looperKey = "opt_looper";

    private OptKeys() {
    }
}
