package resource;

import android.content.Context;
import android.graphics.drawable.Drawable;

import bz.AppContext;

import oa.SkinManager;

/**
 * The host's art by file name ("my_video_search.svg"): the app's drawable of that name without
 * its extension, tinted for the current look; null when the app has none.
 */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static Drawable getDrawable(String fileName) {
        Context context = AppContext.context;
        int dot = fileName.lastIndexOf('.');
        String name = dot < 0 ? fileName : fileName.substring(0, dot);
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            return null;
        }
        Drawable drawable = context.getResources().getDrawable(id).mutate();
        SkinManager.SkinManagerHolder.instance.tintDrawable(drawable);
        return drawable;
    }
}
