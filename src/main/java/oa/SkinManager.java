package oa;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import bz.AppContext;

import cc.AppSession;

import java.util.HashMap;

import o9.ServiceHolder;

/**
 * Colours and drawables of the share screens by name, in the day or night look of the host.
 */
public class SkinManager {
    public static final int MODE_DAY = 0;
    public static final int MODE_NIGHT = 1;

    private static final HashMap<String, Integer> DAY = new HashMap<>();
    private static final HashMap<String, Integer> NIGHT = new HashMap<>();

    static {
        String[] names = {"background_white", "background_gray", "darkgray", "gray", "gray10", "gray25", "gray50",
                "gray75", "orange", "red", "green", "title_white", "dialog_background", "dialog_background_gray",
                "panel_darkgray", "panel_gray", "panel_gray10", "panel_gray25", "panel_gray50"};
        int[] day = {0xFFFFFFFF, 0xFFF2F3F5, 0xFF333333, 0xFF8A8A8A, 0xFFE6E6E6, 0xFFBFBFBF, 0xFF808080,
                0xFF404040, 0xFFFF6D1D, 0xFFE53935, 0xFF43A047, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFF5F5F5,
                0xFF333333, 0xFF8A8A8A, 0xFFE6E6E6, 0xFFBFBFBF, 0xFF808080};
        int[] night = {0xFF1E1F22, 0xFF2A2B2F, 0xFFD8D8D8, 0xFF8A8A8A, 0xFF3A3B3F, 0xFF55565A, 0xFF8A8A8A,
                0xFFB0B0B0, 0xFFC85A1A, 0xFFB53030, 0xFF3A8A3D, 0xFFE0E0E0, 0xFF2A2B2F, 0xFF232427,
                0xFFD8D8D8, 0xFF8A8A8A, 0xFF3A3B3F, 0xFF55565A, 0xFF8A8A8A};
        for (int i = 0; i < names.length; i++) {
            DAY.put(names[i], day[i]);
            NIGHT.put(names[i], night[i]);
        }
    }

    public Context context;
    public int mode = MODE_DAY;

    public SkinManager() {
        reload();
    }

    /** Takes the host's look again. */
    public void reload() {
        context = AppContext.context;
        AppSession session = ServiceHolder.getInstance().session;
        mode = session != null && session.isNightMode() ? MODE_NIGHT : MODE_DAY;
    }

    /** The colour of a name, black for an unknown name. */
    public int getColor(String name) {
        Integer color = (mode == MODE_NIGHT ? NIGHT : DAY).get(name);
        return color != null ? color : 0xFF000000;
    }

    /** The drawable resource of a name, null when there is none. */
    public Drawable getDrawable(String name) {
        if (context == null) {
            reload();
        }
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    /** Paints an icon in the accent colour. */
    public void tintDrawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setColorFilter(getColor("orange"), PorterDuff.Mode.SRC_IN);
        }
    }

    public static final class SkinManagerHolder {
        public static final SkinManager instance = new SkinManager();
    }
}
