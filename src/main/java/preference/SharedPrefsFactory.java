package preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the app's preference files.
 */
public final class SharedPrefsFactory {
    private SharedPrefsFactory() {
    }

    /** multiProcess reloads the file on each open so that other processes' writes show. */
    public static SharedPreferences create(Context context, String name, boolean multiProcess, boolean unused) {
        return context.getSharedPreferences(name, multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }
}
