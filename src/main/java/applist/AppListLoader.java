package applist;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the names of the installed apps for the feed's interest data; type tells who asked
 * (2: the feed's start or its config).
 */
public class AppListLoader implements Runnable {
    /** The names read last. */
    public static volatile List<String> packages = new ArrayList<String>();
    private final int type;
    private final Context context;

    public AppListLoader(int type, Context context) {
        this.type = type;
        this.context = context;
    }

    @Override
    public void run() {
        ArrayList<String> names = new ArrayList<String>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            names.add(info.packageName);
        }
        packages = names;
    }
}
