package com.uc.webkit;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.chromium.base.global_settings.GlobalSettings;

/**
 * Core-wide services of the web core. The controller keeps the shell's user scripts and the font state.
 */
public final class CoreServices {
    private static final CoreServices sInstance = new CoreServices();
    private final Controller controller = new Controller();

    public static CoreServices getInstance() {
        return sInstance;
    }

    public Controller getController() {
        return controller;
    }

    public static final class Controller {
        private final Map<String, HashMap<String, Object>> userScripts = new LinkedHashMap<>();

        /** Adds or replaces the user script of that name. */
        public synchronized void updateUserScript(String name, HashMap<String, Object> script) {
            userScripts.put(name, script);
        }

        public synchronized void removeUserScript(String name) {
            userScripts.remove(name);
        }

        /** Downloaded fonts are ready; pages laid out from now on use them. */
        public void onFontsReady() {
            GlobalSettings.getInstance().setValue("FontsReady", Boolean.TRUE);
        }
    }
}
