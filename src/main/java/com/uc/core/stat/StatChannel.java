package com.uc.core.stat;

import java.util.HashMap;

import org.chromium.base.stat.SdkWaStatBridge;

/**
 * The core's stat channel: stat events and custom-field records go to the engine's WA stat
 * bridge, which hands them to the sink that the shell registered.
 */
public final class StatChannel {
    private StatChannel() {
    }

    /** One stat event: category, component and type, with its attributes. */
    public static final class StatEvent {
        public final String category;
        public final String component;
        public final String type;
        public final HashMap<String, String> attributes;

        public StatEvent(String category, String component, String type, HashMap<String, String> attributes) {
            this.category = category;
            this.component = component;
            this.type = type;
            this.attributes = attributes;
        }
    }

    public static final class Dispatcher {
        private static final Dispatcher sInstance = new Dispatcher();

        private Dispatcher() {
        }

        public static Dispatcher getInstance() {
            return sInstance;
        }

        /** An event goes out under its type, with its category and component among the attributes. */
        public void dispatch(StatEvent event) {
            HashMap<String, String> params = new HashMap<>(event.attributes);
            params.put("category", event.category);
            params.put("component", event.component);
            SdkWaStatBridge.getInstance().stat(event.type, params);
        }

        /** A record "key,value" goes out as event "core_record" with its key and value. */
        public void dispatch(String record) {
            int comma = record.lastIndexOf(',');
            HashMap<String, String> params = new HashMap<>();
            params.put("key", record.substring(0, comma));
            params.put("value", record.substring(comma + 1));
            SdkWaStatBridge.getInstance().stat("core_record", params);
        }
    }
}
