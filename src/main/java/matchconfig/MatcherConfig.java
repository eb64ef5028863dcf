package matchconfig;

import java.util.Comparator;
import java.util.Map;

/**
 * Server-driven sampling and interval rules of one stats product (see MatcherHelper.parseConfig).
 */
public class MatcherConfig {
    /** Version of the rules on the server; 0 when unknown. */
    public final int vid;

    public Rule[] rules;

    public MatcherConfig(int vid) {
        this.vid = vid;
    }

    /**
     * Settings for one combination of values of a rule's key fields. -1 means not set: sample is
     * then left to other layers (1 in N records kept, 0 drops all) and interval keeps the record's
     * own interval (milliseconds).
     */
    public static final class Item {
        public final String name;
        public int sample = -1;
        public int interval = -1;

        public Item(String name) {
            this.name = name;
        }
    }

    /**
     * Rules with more key fields are more specific and come first; among equals the key text
     * decides.
     */
    public static final class Rule {
        public static final Comparator<Rule> COMPARATOR = new Comparator<Rule>() {
            @Override
            public int compare(Rule a, Rule b) {
                if (a.keys.length != b.keys.length) {
                    return b.keys.length - a.keys.length;
                }
                return a.hash.compareTo(b.hash);
            }
        };

        /** The JSON text of the key array, the rule's identity. */
        public String hash;
        /** Names of the record fields whose values select an item. */
        public String[] keys;
        /** Per key, the indexed form ("tags[2]") or null; null when no key is indexed. */
        public IndexedField[] indexedFields;
        /** Items by the key fields' values joined with '`'. */
        public Map<String, Item> items;

        /**
         * A key that picks one element of a comma-separated value: "tags[2]" is the third element
         * of field "tags".
         */
        public static final class IndexedField {
            public String name;
            public String raw;
        }
    }
}
