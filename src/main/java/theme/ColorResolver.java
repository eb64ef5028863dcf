package theme;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.uc.framework.uac.impl.ContextHolder;

import ij.ResUtils;

/**
 * The theme's colours, dimensions, drawables and texts. Colours and drawables are found by their
 * theme names in the app's resources (a drawable's file extension is no part of its resource
 * name); a text by its number, as the string resource "text_" and the number, or by its resource
 * id.
 */
public final class ColorResolver {
    public static final int THEME_DAY = 0;
    public static final int THEME_NIGHT = 1;
    private static final ThemeManager sThemeManager = new ThemeManager();

    private ColorResolver() {
    }

    private static Resources resources() {
        return ContextHolder.appContext.getResources();
    }

    private static int resourceId(String name, String type) {
        Context context = ContextHolder.appContext;
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** The colour of the theme name; 0 (transparent) where the theme has none of that name. */
    public static int getColor(String name) {
        int id = resourceId(name, "color");
        return id == 0 ? 0 : resources().getColor(id, null);
    }

    public static float getDimension(int resId) {
        return resources().getDimension(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return resources().getDimensionPixelSize(resId);
    }

    /** The dimension in whole pixels, cut off as a cast does. */
    public static int getDimenInt(int resId) {
        return (int) resources().getDimension(resId);
    }

    /** The text of the number; empty where the table has no such number. */
    public static String getString(int number) {
        if (number >>> 24 != 0) {
            return resources().getString(number);
        }
        int id = resourceId("text_" + number, "string");
        return id == 0 ? "" : resources().getString(id);
    }

    /** The drawable of the theme in use for the file name, or null where it has none. */
    public static Drawable getDrawable(String fileName) {
        return getDrawable(fileName, sThemeManager.getThemePath(sThemeManager.currentTheme));
    }

    /**
     * The drawable for the file name from the theme at the path, or null where that theme has
     * none. This build ships its one theme in its resources.
     */
    public static Drawable getDrawable(String fileName, String themePath) {
        if (fileName == null || !sThemeManager.isShipped(themePath)) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        int id = resourceId(dot < 0 ? fileName : fileName.substring(0, dot), "drawable");
        return id == 0 ? null : resources().getDrawable(id, null);
    }

    /** An svg file's drawable; svg art is found like any other. */
    public static Drawable getSvgDrawable(String fileName) {
        return getDrawable(fileName);
    }

    /** Lays the theme's colour filter over the drawable (a null drawable is left alone). */
    public static Drawable transformDrawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setColorFilter(sThemeManager.colorFilter);
        }
        return drawable;
    }

    /** The colour list (a selector or a plain colour) of the name, or null when there is none. */
    public static ColorStateList getColorStateList(String name, Object themeConfig) {
        int id = resourceId(name, "color");
        return id == 0 ? null : resources().getColorStateList(id, null);
    }

    /** A new drawable of the resource as the current theme shows it. */
    public static Drawable getDrawableResource(int id) {
        return transformDrawable(resources().getDrawable(id, null).mutate());
    }

    /** The picture of the drawable of the name, or null when there is none. */
    public static Bitmap getBitmap(String fileName) {
        int dot = fileName.lastIndexOf('.');
        int id = resourceId(dot < 0 ? fileName : fileName.substring(0, dot), "drawable");
        return id == 0 ? null : BitmapFactory.decodeResource(resources(), id);
    }

    /** Which theme is on: THEME_DAY or THEME_NIGHT. */
    public static int getThemeType() {
        return ResUtils.isNightMode() ? THEME_NIGHT : THEME_DAY;
    }

    public static ThemeManager getThemeManager() {
        return sThemeManager;
    }
}
