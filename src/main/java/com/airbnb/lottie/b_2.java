package com.airbnb.lottie;

import android.content.Context;
import android.graphics.Typeface;

import prefs.SharedPrefs;

/**
 * Two merged app helpers (not part of the animation library): the built-in parameters that the
 * main process hands to the push code (languages, the common request parameters, texts), and the
 * typefaces of the feed's card texts (m() sets them up once; e is the title face, d the body face).
 */
public final class b_2 {
    private static final String FILE = "buildin_params";
    public static Typeface e;
    public static Typeface d;

    private b_2() {
    }

    /** The value of key, "" when none is kept. */
    public static String k(Context context, String key) {
        return SharedPrefs.getString(context, FILE, key, "");
    }

    public static void r(Context context, String key, String value) {
        SharedPrefs.putString(context, FILE, key, value);
    }

    public static void m() {
        if (e == null) {
            e = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            d = Typeface.DEFAULT;
        }
    }
}
