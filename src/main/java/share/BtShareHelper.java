package share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import bz.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Sends this app's package to another device over Bluetooth.
 */
public final class BtShareHelper {
    /** A send intent aimed at the system's Bluetooth sharing; null when the device has none. */
    public static Intent getShareIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo handler : handlers) {
            String packageName = handler.activityInfo.packageName;
            if (packageName.toLowerCase().contains("bluetooth")) {
                intent.setClassName(packageName, handler.activityInfo.name);
                return intent;
            }
        }
        return null;
    }

    /**
     * The copy of the package that is shared, named after the app so that the receiving side
     * keeps an .apk name; made again when fresh is set or when the package changed.
     */
    public static File getShareFile(String sourceDir, boolean fresh) throws IOException {
        Context context = AppContext.context;
        File source = new File(sourceDir);
        File dir = new File(context.getCacheDir(), "share");
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        File copy = new File(dir, label.toString().replaceAll("[^\\w.-]", "_") + ".apk");
        synchronized (BtShareHelper.class) {
            if (!fresh && copy.isFile() && copy.length() == source.length()) {
                return copy;
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
        }
        return copy;
    }
}
