package processutil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences kept apart per process: the main process (named like the package) uses the file
 * name as it is, another process the name with its process suffix.
 */
public final class ProcessPrefs {
    private ProcessPrefs() {
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, String processName) {
        String packageName = context.getPackageName();
        String fileName = name;
        if (processName != null && !processName.equals(packageName)) {
            fileName = name + "_" + processName.substring(processName.lastIndexOf(':') + 1);
        }
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
