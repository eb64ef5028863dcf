package backup;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The backup servers of the feed by host, from the remote config "backup_url_config" (a JSON
 * object of host to backup address).
 */
public class BackupUrlManager {
    private static final BackupUrlManager INSTANCE = new BackupUrlManager();
    private final HashMap<String, String> backups = new HashMap<String, String>();

    public static BackupUrlManager getInstance() {
        return INSTANCE;
    }

    /** Takes the config; an empty or unreadable one leaves no backups. */
    public synchronized void setBackupUrl(String config) {
        backups.clear();
        if (config == null || config.isEmpty()) {
            return;
        }
        try {
            JSONObject object = new JSONObject(config);
            java.util.Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String host = keys.next();
                backups.put(host, object.optString(host));
            }
        } catch (JSONException e) {
            backups.clear();
        }
    }

    public synchronized String getBackupUrl(String host) {
        return backups.get(host);
    }
}
