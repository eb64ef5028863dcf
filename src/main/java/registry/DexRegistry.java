package registry;

import android.util.SparseArray;

import com.uc.browser.internaldex.UCInternalDex;

/**
 * The internal dexes the app can load, by id.
 */
public final class DexRegistry {
    public static final SparseArray<UCInternalDex> dexes = new SparseArray<>();

    private DexRegistry() {
    }
}
