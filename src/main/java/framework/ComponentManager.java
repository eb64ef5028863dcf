package framework;

import java.util.HashMap;
import java.util.Map;

/** The components of the feed and the services they offer, by the service's class. */
public final class ComponentManager {
    /** Services by class; a service no component offers is null. */
    public static final class ServiceRegistry {
        private final Map<Class<?>, Object> services = new HashMap<>();

        public synchronized <T> void register(Class<T> cls, T service) {
            services.put(cls, service);
        }

        @SuppressWarnings("unchecked")
        public synchronized <T> T getService(Class<T> cls) {
            return (T) services.get(cls);
        }
    }

    private static final ComponentManager INSTANCE = new ComponentManager();
    private final ServiceRegistry serviceRegistry = new ServiceRegistry();

    private ComponentManager() {
    }

    public static ComponentManager getInstance() {
        return INSTANCE;
    }

    public ServiceRegistry getServiceRegistry() {
        return serviceRegistry;
    }
}
