package theme;

import android.content.Context;
import android.content.res.Resources;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * Theme keys to the names and ids of the resources the current theme has for them.
 */
public final class ThemeResolver {
    private static final String[] TYPES = {"drawable", "color", "string"};

    private ThemeResolver() {
    }

    /** The key when the theme has a drawable, colour or text of that name, else null. */
    public static String resolve(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        Context context = ContextHolder.appContext;
        Resources resources = context.getResources();
        for (String type : TYPES) {
            if (resources.getIdentifier(key, type, context.getPackageName()) != 0) {
                return key;
            }
        }
        return null;
    }

    /** The id of the text of the key; 0 when the theme has none. */
    public static int resolveStringId(String key) {
        Context context = ContextHolder.appContext;
        return context.getResources().getIdentifier(key, "string", context.getPackageName());
    }
}
