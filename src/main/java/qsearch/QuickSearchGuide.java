package qsearch;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.mini.browser.R;

import java.lang.ref.WeakReference;

/**
 * The one-time guide of quick search: tells the user that the search bar stays in the notification
 * shade. It is shown over the screen it is attached to (the browser, once running), or else over
 * the screen that asks for it.
 */
public final class QuickSearchGuide {
    private static QuickSearchGuide sInstance;
    private WeakReference<Activity> host = new WeakReference<>(null);

    public static synchronized QuickSearchGuide getInstance() {
        if (sInstance == null) {
            sInstance = new QuickSearchGuide();
        }
        return sInstance;
    }

    public static synchronized boolean hasInstance() {
        return sInstance != null;
    }

    public void attach(Activity activity) {
        host = new WeakReference<>(activity);
    }

    public void show(Activity activity) {
        Activity attached = host.get();
        Context context = (attached != null ? attached : activity).getApplicationContext();
        Toast.makeText(context, R.string.quick_search_guide, Toast.LENGTH_LONG).show();
    }
}
