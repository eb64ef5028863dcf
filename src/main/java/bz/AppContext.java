package bz;

import android.content.Context;

/**
 * The application context of the share module, kept where code without a context of its own can
 * reach it. The first swof screen fills it in when it is created.
 */
public class AppContext {
    public static Context context;
}
