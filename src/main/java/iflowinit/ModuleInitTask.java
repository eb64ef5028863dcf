package iflowinit;

/**
 * Third set-up step: marks the module's parts ready once the ark base and windows are up.
 */
public class ModuleInitTask implements Runnable {
    private final InfoflowInitState state;

    public ModuleInitTask(InfoflowInitState state) {
        this.state = state;
    }

    @Override
    public void run() {
        state.modulesInited = state.arkInited && state.windowInited;
    }
}
