package process;

import android.app.Application;
import android.content.Context;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * The name of the current process, and whether it is the app's main process.
 */
public final class ProcessUtils {
    private static volatile String sProcessName;

    private ProcessUtils() {
    }

    public static String getProcessName() {
        String name = sProcessName;
        if (name == null) {
            name = Application.getProcessName();
            sProcessName = name;
        }
        return name;
    }

    /** Looks up and keeps this process's name, for code that runs before the application starts. */
    public static void init() {
        getProcessName();
    }

    public static String getProcessName(Context context) {
        String name = getProcessName();
        return name != null ? name : context.getPackageName();
    }

    /** The browser's second UI process, "<package>:sub". */
    public static boolean isSubProcess(Context context) {
        return (context.getPackageName() + ":sub").equals(getProcessName(context));
    }

    /** The main process is the one named like the package. */
    public static boolean isMainProcess() {
        Context context = ContextHolder.appContext;
        return context == null || context.getPackageName().equals(getProcessName(context));
    }
}
