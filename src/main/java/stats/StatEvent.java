package stats;

import com.dorrorex.wa.WaManager;

import java.util.HashMap;

/**
 * A stat of the invite and cleaner screens: set the fields that apply, add parameters, and hand
 * it over with commit (recorded on the stat thread) or send (on the calling thread).
 */
public class StatEvent {
    public static class StatEventBuilder {
        public String module;
        public String page;
        public String event;
        public String eventId;
        public String eventType;
        public String category;
        public String action;
        public String label;
        public final HashMap<String, String> params = new HashMap<>();

        public StatEventBuilder put(String key, String value) {
            params.put(key, value);
            return this;
        }

        public void commit() {
            start();
            WaManager.getInstance().postStatAsync(toParams());
        }

        public void send() {
            start();
            WaManager.getInstance().sendStatWhenReady(toParams());
        }

        /** Stats wait until they are started; the first one of the share module starts them. */
        private static void start() {
            if (WaManager.getInstance().statAction == null && bz.AppContext.context != null) {
                config.ConfigManager.getInstance().load();
            }
        }

        private HashMap<String, String> toParams() {
            HashMap<String, String> map = new HashMap<>(params);
            String[] keys = {"mod", "page", "ev", "ev_id", "ev_ty", "cat", "action", "label"};
            String[] values = {module, page, event, eventId, eventType, category, action, label};
            for (int i = 0; i < keys.length; i++) {
                if (values[i] != null) {
                    map.put(keys[i], values[i]);
                }
            }
            return map;
        }
    }
}
