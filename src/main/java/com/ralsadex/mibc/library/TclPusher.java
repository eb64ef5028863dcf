package com.ralsadex.mibc.library;

import android.content.Context;

/**
 * Entry point of the push library: the host calls init once the user has consented, and the
 * library's services and stats read the application context from here.
 */
public class TclPusher {

    /** Logs full push messages when true. */
    public static boolean debug = false;

    private static Context context;

    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static synchronized Context getContext() {
        return context;
    }
}
