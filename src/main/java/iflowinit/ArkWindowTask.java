package iflowinit;

import com.uc.framework.ActivityEx;
import com.uc.framework.uac.impl.UacTaskFactory;

/**
 * Second set-up step: binds the feed to the main activity that shows its windows.
 */
public class ArkWindowTask implements Runnable {
    private final InfoflowInitState state;
    private final ActivityEx activity;

    public ArkWindowTask(InfoflowInitState state, ActivityEx activity) {
        this.state = state;
        this.activity = activity;
    }

    @Override
    public void run() {
        UacTaskFactory.init(activity);
        state.windowInited = true;
    }
}
