// Stand-in for the web engine's org.chromium.base.CommandLine: the engine's switches, kept in a map.
package org.chromium.base;

import java.util.HashMap;
import java.util.Map;

public final class CommandLine {
    private static final CommandLine sInstance = new CommandLine();
    private final Map<String, String> mSwitches = new HashMap<>();

    public static CommandLine getInstance() {
        return sInstance;
    }

    public synchronized void appendSwitchWithValue(String name, String value) {
        mSwitches.put(name, value);
    }

    public synchronized String getSwitchValue(String name) {
        return mSwitches.get(name);
    }
}
