package typeface;

import android.graphics.Typeface;

/**
 * The typefaces of the browser's text roles: titles, body text, secondary text and numbers.
 */
public final class TypefaceProvider {
    private static final TypefaceProvider sInstance = new TypefaceProvider();

    public final Typeface titleTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
    public final Typeface bodyTypeface = Typeface.DEFAULT;
    public final Typeface secondaryTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
    public final Typeface numberTypeface = Typeface.DEFAULT_BOLD;

    private TypefaceProvider() {
    }

    public static TypefaceProvider instance() {
        return sInstance;
    }
}
