package com.airbnb.lottie;

import android.content.Context;
import android.graphics.Typeface;

import prefs.SharedPrefs;

/**
 * Two merged app helpers (not part of the animation library): the built-in parameters that the
 * main process hands to the push code (languages, the common request parameters, texts), and the
 * typefaces of the feed's card texts (initTypefaces() sets them up once).
 */
public final class BuiltinParams {
    private static final String FILE = "buildin_params";
    public static Typeface titleTypeface;
    public static Typeface bodyTypeface;

    private BuiltinParams() {
    }

    /** The value of key, "" when none is kept. */
    public static String get(Context context, String key) {
        return SharedPrefs.getString(context, FILE, key, "");
    }

    public static void put(Context context, String key, String value) {
        SharedPrefs.putString(context, FILE, key, value);
    }

    public static void initTypefaces() {
        if (titleTypeface == null) {
            titleTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            bodyTypeface = Typeface.DEFAULT;
        }
    }
}
