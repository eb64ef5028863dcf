package sdkcore;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The host application the attribution SDK was started with; set on the first start that passes
 * one.
 */
public final class SdkContext {
    public static volatile Application application;
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    private SdkContext() {
    }

    public static Context getContext() {
        return application;
    }
}
