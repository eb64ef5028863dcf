package service;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance per service class, made with the class's no-argument constructor on
 * first use.
 */
public final class ServiceLocator {
    private static final Map<Class<?>, Object> sServices = new HashMap<>();

    private ServiceLocator() {
    }

    /** Forgets all instances; the next get creates new ones. */
    public static synchronized void clear() {
        sServices.clear();
    }

    /** Makes service the instance that get(cls) gives, for services the host provides. */
    public static synchronized <T> void register(Class<T> cls, T service) {
        sServices.put(cls, service);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> cls) {
        Object service = sServices.get(cls);
        if (service == null) {
            try {
                service = cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no service " + cls.getName(), e);
            }
            sServices.put(cls, service);
        }
        return (T) service;
    }
}
