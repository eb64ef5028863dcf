package applink;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.uc.framework.uac.impl.ContextHolder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import dispatch.EventDispatcher;

/**
 * The installed apps that open web links ("open in app"), by package, each with its
 * package: address.
 */
public final class AppLinkManager {
    public static final HashMap<String, Uri> uriMap = new HashMap<>();

    private AppLinkManager() {
    }

    public static final class Holder {
        private static final AppLinkManager sInstance = new AppLinkManager();

        private Holder() {
        }

        public static AppLinkManager getInstance() {
            return sInstance;
        }
    }

    /**
     * full: the table is made anew (an app may have gone); otherwise apps are only added.
     * async: the work runs off the calling thread.
     */
    public void refresh(boolean full, boolean async) {
        if (async) {
            EventDispatcher.execute(() -> refresh(full));
        } else {
            refresh(full);
        }
    }

    private void refresh(boolean full) {
        PackageManager pm = ContextHolder.appContext.getPackageManager();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> handlers = pm.queryIntentActivities(view, 0);
        HashSet<String> packages = new HashSet<>();
        String own = ContextHolder.appContext.getPackageName();
        for (ResolveInfo info : handlers) {
            if (info.activityInfo != null && !own.equals(info.activityInfo.packageName)) {
                packages.add(info.activityInfo.packageName);
            }
        }
        synchronized (uriMap) {
            if (full) {
                uriMap.clear();
            }
            for (String pkg : packages) {
                uriMap.put(pkg, Uri.parse("package:" + pkg));
            }
        }
    }
}
