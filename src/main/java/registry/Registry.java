package registry;

import service.ServiceLocator;

/**
 * The shared instance of an SDK component class.
 */
public final class Registry {
    private Registry() {
    }

    public static <T> T get(Class<T> cls) {
        return ServiceLocator.get(cls);
    }
}
