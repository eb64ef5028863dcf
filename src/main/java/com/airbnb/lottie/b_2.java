package com.airbnb.lottie;

import android.graphics.Typeface;

/**
 * Typefaces of the feed's card texts (the app's own, not part of lottie): m() sets them up once;
 * e is the title face, d the body face.
 */
public final class b_2 {
    public static Typeface e;
    public static Typeface d;

    private b_2() {
    }

    public static void m() {
        if (e == null) {
            e = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            d = Typeface.DEFAULT;
        }
    }
}
