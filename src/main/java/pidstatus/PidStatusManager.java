package pidstatus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Request status of each slot (pid) at three stages, shared by the whole process.
 */
public final class PidStatusManager {
    public final Map<String, Integer> firstStatus = new ConcurrentHashMap<>();
    public final Map<String, Integer> secondStatus = new ConcurrentHashMap<>();
    public final Map<String, Integer> thirdStatus = new ConcurrentHashMap<>();

    private PidStatusManager() {
    }

    public static final class Holder {
        public static final PidStatusManager INSTANCE = new PidStatusManager();
    }
}
