package s30;

import android.content.Context;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * The crypto library's environment: the application's context, null until the application has
 * started.
 */
public final class CryptoEnv {
    private CryptoEnv() {
    }

    public static Context get() {
        return ContextHolder.appContext;
    }
}
