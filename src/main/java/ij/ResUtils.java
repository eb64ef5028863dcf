package ij;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.uc.framework.uac.impl.ContextHolder;

import settings.SettingsStore;
import theme.ThemeConfig;

/**
 * The feed's theme resources, looked up by name: colours, strings and drawables are the app's
 * resources of that name ("x.svg" and "x.png" name drawable x); dimensions are read by id. In
 * the night theme ("IsNightMode" setting) images and paints are darkened.
 */
public final class ResUtils {
    public static final LightingColorFilter nightColorFilter = new LightingColorFilter(0xFF888888, 0);

    private ResUtils() {
    }

    private static Context context() {
        return ContextHolder.appContext;
    }

    private static Resources res() {
        return context().getResources();
    }

    private static int idOf(String name, String type) {
        if (name == null) {
            return 0;
        }
        int dot = name.lastIndexOf('.');
        String plain = dot > 0 ? name.substring(0, dot) : name;
        return res().getIdentifier(plain, type, context().getPackageName());
    }

    public static boolean isNightMode() {
        return Boolean.parseBoolean(SettingsStore.getInstance().getString("IsNightMode"));
    }

    /** The colour of the name; 0 (transparent) when the app has no such colour. */
    public static int getColor(String name, Object themeConfig) {
        int id = idOf(name, "color");
        return id != 0 ? res().getColor(id) : 0;
    }

    public static int getColor(Context context, String name) {
        return getColor(name, null);
    }

    public static ColorStateList getColorStateList(String name, Object themeConfig) {
        return ColorStateList.valueOf(getColor(name, themeConfig));
    }

    /** color as the current theme shows it. */
    public static int themedColor(int color) {
        if (!isNightMode()) {
            return color;
        }
        return (color & 0xFF000000) | ((color >> 1) & 0x7F7F7F);
    }

    public static String getString(String name) {
        int id = idOf(name, "string");
        return id != 0 ? res().getString(id) : "";
    }

    public static float getDimension(int id) {
        return res().getDimension(id);
    }

    public static float getDimen(int id) {
        return getDimension(id);
    }

    public static int getDimensionPixelSize(int id) {
        return res().getDimensionPixelSize(id);
    }

    public static int getDimenInt(int id) {
        return getDimensionPixelSize(id);
    }

    public static int getDimenPixel(int id) {
        return getDimensionPixelSize(id);
    }

    public static int getDimenPixelSize(int id) {
        return getDimensionPixelSize(id);
    }

    /**
     * The drawable of the name, or null when there is none. A String as second argument names
     * the colour it is tinted with.
     */
    public static Drawable getDrawable(String name, Object tintOrTheme) {
        int id = idOf(name, "drawable");
        if (id == 0) {
            return null;
        }
        Drawable drawable = res().getDrawable(id).mutate();
        if (tintOrTheme instanceof String) {
            drawable.setTint(getColor((String) tintOrTheme, null));
        }
        if (tintOrTheme instanceof ThemeConfig) {
            drawable.setColorFilter(((ThemeConfig) tintOrTheme).night ? nightColorFilter : null);
            return drawable;
        }
        return transformDrawable(drawable);
    }

    public static Drawable getTintDrawable(String name, String tintColorName) {
        return getDrawable(name, tintColorName);
    }

    /** Darkens drawable in the night theme and clears that in the day theme. */
    public static Drawable transformDrawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setColorFilter(isNightMode() ? nightColorFilter : null);
        }
        return drawable;
    }

    public static void refreshPaint(Paint paint) {
        paint.setColorFilter(isNightMode() ? nightColorFilter : null);
    }
}
