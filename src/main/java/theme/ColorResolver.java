package theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * The browser theme: colours and drawables by name, dimensions, and texts by number. A number
 * below the resource range names an entry of the text table (string "ui_<number>"); a resource id
 * is read as it is. A drawable name may carry its file ending ("x.png", "x.9.png", "x.xml"), which
 * is dropped.
 */
public final class ColorResolver {
    private ColorResolver() {
    }

    private static Context context() {
        return ContextHolder.appContext;
    }

    private static int identifier(String name, String type) {
        Context context = context();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** The theme colour of the name; an unknown name throws, as a missing resource does. */
    public static int getColor(String name) {
        int id = identifier(name, "color");
        if (id == 0) {
            throw new Resources.NotFoundException("theme colour " + name);
        }
        return context().getResources().getColor(id);
    }

    public static String getString(int id) {
        if (id >>> 24 == 0) {
            id = identifier("ui_" + id, "string");
        }
        return context().getString(id);
    }

    /** Same table as {@link #getString(int)}. */
    public static String getIndexedString(int id) {
        return getString(id);
    }

    /** A new drawable of the name, or null when the theme has none. */
    public static Drawable getDrawable(String name) {
        int end = name.indexOf('.');
        int id = identifier(end < 0 ? name : name.substring(0, end), "drawable");
        return id == 0 ? null : context().getResources().getDrawable(id).mutate();
    }

    public static float getDimension(int id) {
        return context().getResources().getDimension(id);
    }

    /** Tints a drawable with the theme's drawable filter colour. */
    public static void applyTheme(Drawable drawable) {
        if (drawable != null) {
            drawable.setColorFilter(getColor("theme_drawable_filter"), PorterDuff.Mode.MULTIPLY);
        }
    }
}
