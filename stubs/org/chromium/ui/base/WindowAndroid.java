// Stand-in for the web engine's org.chromium.ui.base.WindowAndroid: the window a page is shown in.
package org.chromium.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;

public class WindowAndroid {
    private final WeakReference<Context> mContext;

    public WindowAndroid(Context context) {
        mContext = new WeakReference<>(context);
    }

    public WeakReference<Context> d() {
        return mContext;
    }

    /** The activity behind context, or null when it has none. */
    public static Activity a(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
