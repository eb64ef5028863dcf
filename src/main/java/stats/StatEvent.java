package stats;

import java.util.HashMap;
import java.util.Map;

/**
 * One statistics event: a category and its key/value parameters.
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
}
