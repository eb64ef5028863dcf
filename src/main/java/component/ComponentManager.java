package component;

import java.util.ArrayList;

import iflowinit.ComponentRegistration;

/**
 * The feed's registered components; each is set up as it is registered.
 */
public class ComponentManager {
    private static final ComponentManager INSTANCE = new ComponentManager();
    private final ArrayList<ComponentRegistration> registrations = new ArrayList<ComponentRegistration>();

    public static ComponentManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(ComponentRegistration registration) {
        registrations.add(registration);
        registration.register();
    }
}
