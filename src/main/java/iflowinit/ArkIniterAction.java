package iflowinit;

import arkinit.ArkIniterFactory;

/**
 * First set-up step of the feed module: brings up the ark base and tells its listeners.
 */
public class ArkIniterAction implements Runnable {
    private final InfoflowInitState state;

    public ArkIniterAction(InfoflowInitState state) {
        this.state = state;
    }

    @Override
    public void run() {
        state.arkInited = true;
        ArkIniterFactory.notifyInited();
    }
}
