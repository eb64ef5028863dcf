package stats;

import com.dorrorex.wa.WaManager;

import java.util.HashMap;
import java.util.Map;

/**
 * One statistics event: a category and its key/value parameters. StatEventBuilder builds the
 * stats of the invite and cleaner screens: set the fields that apply, add parameters, and hand it
 * over with commit (recorded on the stat thread) or send (on the calling thread).
 */
public class StatEvent {
    private final HashMap<String, String> params = new HashMap<>();
    private String category = "";

    public StatEvent put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public StatEvent putAll(Map<String, String> values) {
        params.putAll(values);
        return this;
    }

    /** Stamps the event with the time it was made ready to send. */
    public StatEvent prepare() {
        return put("tm", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Adds value, count times, to the number kept under key (0 when there is none); with replace,
     * the number is set to value * count instead.
     */
    public StatEvent aggregate(long value, int count, String key, boolean replace) {
        String old = params.get(key);
        long base = replace || old == null ? 0 : Long.parseLong(old);
        params.put(key, String.valueOf(base + value * count));
        return this;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public String get(String key) {
        return params.get(key);
    }

    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return category + params;
    }

    /** The fields of the finished event. */
    public Map<String, String> build() {
        return new HashMap<>(params);
    }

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
