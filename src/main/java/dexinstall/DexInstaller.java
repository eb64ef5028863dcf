package dexinstall;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import dalvik.system.PathClassLoader;
import dexcallback.LoadDexesCallback;
import dexinfo.DexClassLoaderHelper;
import dexloader.MultiDexUtils;
import io.IoStreamUtils;

/**
 * Installs the APK's secondary dexes (classes2.dex, classes3.dex, ...) into the app class loader
 * on VMs that do not do it themselves. They are extracted to the code cache once; force extracts
 * them again.
 */
public final class DexInstaller {
    private static final DexInstaller sInstance = new DexInstaller();
    private boolean force;

    public static DexInstaller getInstance() {
        return sInstance;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public synchronized void install(Application application) throws Exception {
        File dir = new File(application.getCodeCacheDir(), "secondary-dexes");
        dir.mkdirs();
        ArrayList<File> dexes = new ArrayList<>();
        try (ZipFile apk = new ZipFile(application.getApplicationInfo().sourceDir)) {
            for (int i = 2; ; i++) {
                ZipEntry entry = apk.getEntry("classes" + i + ".dex");
                if (entry == null) {
                    break;
                }
                File out = new File(dir, "classes" + i + ".dex");
                if (force || out.length() != entry.getSize()) {
                    InputStream in = apk.getInputStream(entry);
                    FileOutputStream os = new FileOutputStream(out);
                    try {
                        IoStreamUtils.copyStream(in, os);
                    } finally {
                        IoStreamUtils.closeQuietly(in);
                        IoStreamUtils.closeQuietly(os);
                    }
                }
                dexes.add(out);
            }
        }
        if (!dexes.isEmpty()) {
            DexClassLoaderHelper.Installer.install((PathClassLoader) application.getClassLoader(), dexes, dir);
        }
        MultiDexUtils.InstallState.installed = true;
        LoadDexesCallback callback = MultiDexUtils.callback;
        if (callback != null) {
            callback.onInstalled();
        }
    }
}
