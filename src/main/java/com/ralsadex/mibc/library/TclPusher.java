package com.ralsadex.mibc.library;

import android.content.Context;

import com.ralsadex.mibc.common.library.ei.AccountManager2;

/**
 * Entry of the push library: the host calls init with its context once at start.
 */
public class TclPusher {

    public static boolean debug;

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        AccountManager2.getInstance().setContext(context);
    }

    /**
     * Null until init ran.
     */
    public static Context getContext() {
        return context;
    }
}
