package modules;

import android.app.Application;

import java.io.File;

/**
 * The dynamically delivered modules, installed as "modules/<name>.apk" in the app's files.
 */
public final class DynamicModules {
    private static volatile File sDir;

    private DynamicModules() {
    }

    public static void init(Application application) {
        File dir = new File(application.getFilesDir(), "modules");
        dir.mkdirs();
        sDir = dir;
    }

    /** The module of that name, or null if it is unknown or init has not run. */
    public static ModuleInfo findModule(String name) {
        File dir = sDir;
        if (dir == null) {
            return null;
        }
        for (ModuleInfo.Name known : ModuleInfo.Name.values()) {
            if (known.name().equals(name)) {
                return new ModuleInfo(name, new File(dir, name + ".apk"));
            }
        }
        return null;
    }

    public static boolean isReady(ModuleInfo module) {
        return module != null && module.file.isFile();
    }
}
