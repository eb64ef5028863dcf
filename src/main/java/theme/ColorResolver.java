package theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.uc.framework.uac.impl.ContextHolder;

import ij.ResUtils;

/**
 * Colours of the current theme by name, and which theme is on; drawables by name (a name may
 * carry its file ending, "x.png", "x.9.png", "x.svg", which is dropped), dimensions by id, and
 * texts by number: a number below the resource range names an entry of the text table (string
 * "ui_<number>"), a resource id is read as it is.
 */
public final class ColorResolver {
    public static final int THEME_DAY = 0;
    public static final int THEME_NIGHT = 1;

    private ColorResolver() {
    }

    private static Context context() {
        return ContextHolder.appContext;
    }

    private static int identifier(String name, String type) {
        if (name == null) {
            return 0;
        }
        int end = name.indexOf('.');
        Context context = context();
        return context.getResources().getIdentifier(end < 0 ? name : name.substring(0, end), type,
                context.getPackageName());
    }

    public static int getColor(String name) {
        return ResUtils.getColor(name, null);
    }

    public static int getThemeType() {
        return ResUtils.isNightMode() ? THEME_NIGHT : THEME_DAY;
    }

    /** The colour list (a selector or a plain colour) of the name, or null when there is none. */
    public static ColorStateList getColorStateList(String name, Object themeConfig) {
        int id = identifier(name, "color");
        return id == 0 ? null : context().getResources().getColorStateList(id);
    }

    public static String getString(int id) {
        if (id >>> 24 == 0) {
            id = identifier("ui_" + id, "string");
        }
        return context().getString(id);
    }

    /** A new drawable of the name as the current theme shows it, or null when there is none. */
    public static Drawable getDrawable(String name) {
        int id = identifier(name, "drawable");
        return id == 0 ? null : getDrawableResource(id);
    }

    public static Drawable getDrawableResource(int id) {
        return transformDrawable(context().getResources().getDrawable(id).mutate());
    }

    /** The picture of the drawable of the name, or null when there is none. */
    public static Bitmap getBitmap(String name) {
        int id = identifier(name, "drawable");
        return id == 0 ? null : BitmapFactory.decodeResource(context().getResources(), id);
    }

    public static Drawable transformDrawable(Drawable drawable) {
        return ResUtils.transformDrawable(drawable);
    }

    public static float getDimension(int id) {
        return ResUtils.getDimension(id);
    }

    public static int getDimensionPixelSize(int id) {
        return ResUtils.getDimensionPixelSize(id);
    }
}
