package v30;

import com.uc.datawings.DataWingsEnv;
import com.uc.datawings.match.MatcherHelper;

import java.util.HashMap;

import matchconfig.MatcherConfig;

import org.json.JSONException;

/**
 * Looks up the sampling and interval rule that applies to a record's fields.
 */
public class Matcher {
    private final MatcherConfig config;

    public Matcher(MatcherConfig config) {
        this.config = config;
    }

    /**
     * The product's rules from the cached server config, or from the host's default config; null
     * when there are none or they cannot be read. Release builds use the "release" layer, others
     * the "trial" one.
     */
    public static Matcher load(DataWingsEnv env) {
        try {
            MatcherConfig config = MatcherHelper.parseConfig(env, env.productName, env.getAppVersion(), !env.isDebug());
            return config == null ? null : new Matcher(config);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Rules from the config files give way to a connected service's matcher. */
    public boolean isActive() {
        return false;
    }

    /** The first rule, most specific first, whose key values name one of its items. */
    public Result match(HashMap<String, String> fields) {
        for (MatcherConfig.Rule rule : config.rules) {
            String name = itemName(rule, fields);
            MatcherConfig.Item item = name == null ? null : rule.items.get(name);
            if (item != null) {
                return new Result(rule.hash + name, item);
            }
        }
        return null;
    }

    private static String itemName(MatcherConfig.Rule rule, HashMap<String, String> fields) {
        StringBuilder name = new StringBuilder();
        for (int k = 0; k < rule.keys.length; k++) {
            String value = fields.get(rule.keys[k]);
            if (value == null) {
                return null;
            }
            MatcherConfig.Rule.IndexedField indexed = rule.indexedFields == null ? null : rule.indexedFields[k];
            if (indexed != null) {
                String raw = indexed.raw;
                String[] parts = value.split(",");
                int index;
                try {
                    index = Integer.parseInt(raw.substring(raw.indexOf('[') + 1, raw.length() - 1).trim());
                } catch (NumberFormatException e) {
                    return null;
                }
                if (index < 0 || index >= parts.length) {
                    return null;
                }
                value = parts[index];
            }
            if (k > 0) {
                name.append('`');
            }
            name.append(value);
        }
        return name.toString();
    }

    public static final class Result {
        /** Identifies the matched rule and item; it spreads sampling across rules. */
        public final String key;
        private final MatcherConfig.Item item;

        Result(String key, MatcherConfig.Item item) {
            this.key = key;
            this.item = item;
        }

        /** The record's interval, or the item's when it sets one. */
        public int mapId(int id) {
            return item.interval >= 0 ? item.interval : id;
        }

        /** Keep 1 in N records; 0 keeps none, below 0 is not set. */
        public int getSampleRate() {
            return item.sample;
        }
    }
}
