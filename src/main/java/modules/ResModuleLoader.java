package modules;

import android.content.Context;
import android.content.res.AssetManager;

import java.lang.reflect.Method;

/**
 * Adds the resources module's package to the app's assets, so its resources and assets resolve.
 */
public final class ResModuleLoader {
    private static volatile boolean sLoaded;

    private ResModuleLoader() {
    }

    public static synchronized boolean load(Context context) {
        if (sLoaded) {
            return true;
        }
        ModuleInfo module = DynamicModules.findModule(ModuleInfo.Name.RESM.name());
        if (!DynamicModules.isReady(module)) {
            return false;
        }
        try {
            AssetManager assets = context.getAssets();
            Method add = AssetManager.class.getMethod("addAssetPath", String.class);
            sLoaded = ((Integer) add.invoke(assets, module.file.getPath())) != 0;
        } catch (ReflectiveOperationException | RuntimeException e) {
            sLoaded = false;
        }
        return sLoaded;
    }
}
