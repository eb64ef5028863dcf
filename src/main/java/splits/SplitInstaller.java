package splits;

import android.content.Context;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's one split installer: the names of the feature splits found installed (each a
 * "<name>.apk" in the storage's verified-splits folder) and the loader that adds them to a context.
 */
public final class SplitInstaller {
    public static final AtomicReference<SplitInstaller> instance = new AtomicReference<>();
    public final Set<String> splitNames = new HashSet<>();
    public final SplitLoader loader;

    private SplitInstaller(SplitLoader loader) {
        this.loader = loader;
    }

    /**
     * Makes the installer on first use and adds the installed splits to context; relist reads the
     * splits folder again even when the names were listed before.
     */
    public static void install(Context context, boolean relist) {
        SplitInstaller installer = instance.get();
        boolean made = false;
        if (installer == null) {
            instance.compareAndSet(null, new SplitInstaller(new SplitLoader(new SplitStorage(context))));
            installer = instance.get();
            made = true;
        }
        File dir = new File(installer.loader.storage.getBaseDir(), "verified-splits");
        HashSet<File> files = new HashSet<>();
        synchronized (installer.splitNames) {
            if (made || relist) {
                installer.splitNames.clear();
                String[] names = dir.list();
                if (names != null) {
                    for (String name : names) {
                        if (name.endsWith(".apk")) {
                            installer.splitNames.add(name.substring(0, name.length() - 4));
                        }
                    }
                }
            }
            for (String name : installer.splitNames) {
                files.add(SplitStorage.getFile(dir, name + ".apk"));
            }
        }
        installer.loader.load(context, files);
    }
}
