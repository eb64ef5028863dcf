package tabconfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import config.ConfigUtil;

/**
 * The tabs of the feed's home as the remote config lists them ("iflow_tab_config", a JSON array
 * of {"name", "enabled"}); empty when the config has none or cannot be read.
 */
public class TabConfigManager {
    private static final TabConfigManager INSTANCE = new TabConfigManager();

    public static TabConfigManager getInstance() {
        return INSTANCE;
    }

    public ArrayList<TabConfig> getTabs() {
        ArrayList<TabConfig> tabs = new ArrayList<TabConfig>();
        try {
            JSONArray array = new JSONArray(ConfigUtil.getString("iflow_tab_config", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    TabConfig tab = new TabConfig();
                    tab.name = item.optString("name");
                    tab.enabled = item.optBoolean("enabled");
                    tabs.add(tab);
                }
            }
        } catch (JSONException e) {
            tabs.clear();
        }
        return tabs;
    }
}
