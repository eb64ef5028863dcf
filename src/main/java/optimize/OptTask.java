package optimize;

import android.content.Context;

import switches.SwitchConfig;

/**
 * One start-up optimisation: it runs at its stage (1 during onCreate, 2 after start-up on the
 * event queue, 3 when the first activity is resumed) unless its switch is set to "false".
 */
public abstract class OptTask {
    public final String key;
    public final int stage;

    protected OptTask(String key, int stage) {
        this.key = key;
        this.stage = stage;
    }

    public boolean isEnabled() {
        return !"false".equals(SwitchConfig.getInstance().getString(key, null));
    }

    public abstract void apply(Context context) throws Exception;

    static Object vmRuntime() throws Exception {
        Class<?> type = Class.forName("dalvik.system.VMRuntime");
        return type.getMethod("getRuntime").invoke(null);
    }
}
