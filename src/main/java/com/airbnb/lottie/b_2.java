package com.airbnb.lottie;

import android.content.Context;

import prefs.SharedPrefs;

/**
 * The built-in parameters that the main process hands to the push code (languages, the common
 * request parameters, texts); an app class, not part of the animation library.
 */
public final class b_2 {
    private static final String FILE = "buildin_params";

    private b_2() {
    }

    /** The value of key, "" when none is kept. */
    public static String k(Context context, String key) {
        return SharedPrefs.getString(context, FILE, key, "");
    }

    public static void r(Context context, String key, String value) {
        SharedPrefs.putString(context, FILE, key, value);
    }
}
