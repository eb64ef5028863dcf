package optregistry;

import java.util.concurrent.ConcurrentHashMap;

import optimize.OptTask;

/**
 * The optimisations of the process by switch key; a second task under a key already taken is
 * refused.
 */
public final class OptRegistry {
    private static final ConcurrentHashMap<String, OptTask> sTasks = new ConcurrentHashMap<>();

    private OptRegistry() {
    }

    public static boolean register(OptTask task) {
        return sTasks.putIfAbsent(task.key, task) == null;
    }
}
