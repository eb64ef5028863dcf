package r10;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.uc.framework.uac.impl.ContextHolder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import dispatch.EventDispatcher;

/**
 * App links: for each app package, a link (Uri) that the app opens. The checker finds which of
 * these apps are installed and take their link, so that the browser can offer to open such links
 * in the app.
 */
public final class AppLinkHelper {
    public static final HashMap<String, Uri> linkUris = new HashMap<>();

    private AppLinkHelper() {
    }

    public static final class Checker {
        private static final Checker sInstance = new Checker();
        /** The packages whose app takes its link, as last checked. */
        public final HashSet<String> available = new HashSet<>();
        private boolean checked;

        public static Checker getInstance() {
            return sInstance;
        }

        /**
         * Checks the apps again when forced (installed packages changed) or never checked yet; in
         * the background when asked, on the calling thread otherwise.
         */
        public void checkStatus(boolean force, boolean inBackground) {
            if (!force && checked) {
                return;
            }
            checked = true;
            if (inBackground) {
                EventDispatcher.post(1, this::check);
            } else {
                check();
            }
        }

        private void check() {
            PackageManager pm = ContextHolder.appContext.getPackageManager();
            HashSet<String> found = new HashSet<>();
            for (Map.Entry<String, Uri> link : new HashMap<>(linkUris).entrySet()) {
                Intent view = new Intent(Intent.ACTION_VIEW, link.getValue());
                for (ResolveInfo info : pm.queryIntentActivities(view, 0)) {
                    if (link.getKey().equals(info.activityInfo.packageName)) {
                        found.add(link.getKey());
                    }
                }
            }
            synchronized (available) {
                available.clear();
                available.addAll(found);
            }
        }
    }
}
