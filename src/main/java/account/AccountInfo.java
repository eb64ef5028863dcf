package account;

import java.util.HashMap;

/** The fields of a signed-in account by name (id, name, url, people_id, logined...). */
public class AccountInfo {
    private final HashMap<String, String> fields = new HashMap<>();

    public void put(String key, String value) {
        fields.put(key, value);
    }

    /** The field's value, or "" when the account has none. */
    public String get(String key) {
        String value = fields.get(key);
        return value != null ? value : "";
    }
}
