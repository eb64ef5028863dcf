package services;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out the one instance of each app service, created on first use.
 */
public final class Services {
    private static final ConcurrentHashMap<Class<?>, Object> sInstances = new ConcurrentHashMap<>();

    private Services() {
    }

    /** Forgets all instances; the next get creates new ones. */
    public static void clear() {
        sInstances.clear();
    }

    public static <T> T get(Class<T> type) {
        return type.cast(sInstances.computeIfAbsent(type, c -> {
            try {
                return c.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no service " + c.getName(), e);
            }
        }));
    }
}
