package settings;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The listeners of the feed's settings by key; a change is told to each listener of its key.
 */
public class SettingRegistry {
    private final HashMap<String, ArrayList<SettingListener>> listeners = new HashMap<String, ArrayList<SettingListener>>();

    public synchronized void registerListener(String key, SettingListener listener) {
        ArrayList<SettingListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<SettingListener>();
            listeners.put(key, list);
        }
        list.add(listener);
    }

    /** Tells the key's listeners; true when one of them took the change. */
    public boolean notifyChanged(String key, String value) {
        ArrayList<SettingListener> list;
        synchronized (this) {
            list = listeners.get(key);
            list = list == null ? null : new ArrayList<SettingListener>(list);
        }
        boolean taken = false;
        if (list != null) {
            for (SettingListener listener : list) {
                taken |= listener.onFlowSettingChanged(key, value);
            }
        }
        return taken;
    }
}
