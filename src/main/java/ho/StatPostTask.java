package ho;

import java.util.HashMap;

/**
 * Records one stat on the stat thread.
 */
public class StatPostTask implements Runnable {
    private final StatAction action;
    private final HashMap<String, String> params;

    public StatPostTask(StatAction action, HashMap<String, String> params) {
        this.action = action;
        this.params = params;
    }

    @Override
    public void run() {
        action.recordStat(params);
    }
}
