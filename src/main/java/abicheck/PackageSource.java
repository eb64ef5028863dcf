package abicheck;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The installed APK as the ABI check sees it: the ABIs of the native libraries it carries.
 */
public class PackageSource {
    private final Context context;
    private final PackageManager packageManager;

    public PackageSource(Context context, PackageManager packageManager) {
        this.context = context;
        this.packageManager = packageManager;
    }

    public LinkedHashSet<String> packagedAbis() {
        LinkedHashSet<String> abis = new LinkedHashSet<>();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(), 0);
            try (ZipFile apk = new ZipFile(info.sourceDir)) {
                for (Enumeration<? extends ZipEntry> e = apk.entries(); e.hasMoreElements(); ) {
                    String name = e.nextElement().getName();
                    if (name.startsWith("lib/") && name.endsWith(".so")) {
                        abis.add(name.substring(4, name.indexOf('/', 4)));
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return abis;
    }
}
