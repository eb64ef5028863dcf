package splits;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import errors.ErrorReporter;

/**
 * Adds the resources of installed split APKs to a context, once each per asset manager.
 */
public final class SplitLoader {
    public final SplitStorage storage;
    private final Set<String> loaded = new HashSet<>();

    public SplitLoader(SplitStorage storage) {
        this.storage = storage;
    }

    /** Adds the files that exist to context's resources; a file that can't be added is reported. */
    public synchronized void load(Context context, Set<File> files) {
        AssetManager assets = context.getAssets();
        for (File file : files) {
            String key = System.identityHashCode(assets) + ":" + file.getPath();
            if (!file.isFile() || loaded.contains(key)) {
                continue;
            }
            try {
                Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
                addAssetPath.invoke(assets, file.getPath());
                loaded.add(key);
            } catch (ReflectiveOperationException e) {
                ErrorReporter.report(e);
            }
        }
    }
}
