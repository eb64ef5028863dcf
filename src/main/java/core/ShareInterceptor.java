package core;

import android.content.Context;

import com.uc.base.share.bean.ShareEntity;

/**
 * Lets the host take over a share just before it goes to the chosen app.
 */
public interface ShareInterceptor {
    /** True when the host handled the share itself; the app is then not started. */
    boolean onIntercept(Context context, ShareEntity data, String packageName, String className);
}
