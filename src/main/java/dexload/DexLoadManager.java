package dexload;

import android.os.Handler;
import android.os.Looper;

import com.uc.browser.internaldex.UCInternalDex;
import com.uc.browser.internaldex.UCInternalDexLoader;
import com.uc.framework.uac.impl.ContextHolder;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import registry.DexRegistry;

/**
 * Loads registered internal dexes on a background thread and reports back on the main thread.
 */
public final class DexLoadManager {
    private static final DexLoadManager sInstance = new DexLoadManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final HashSet<Integer> prepared = new HashSet<>();

    public static DexLoadManager getInstance() {
        return sInstance;
    }

    /** Makes sure the dex's working directories exist before it is loaded. */
    public synchronized void prepare(int dexId) {
        if (prepared.add(dexId)) {
            UCInternalDexLoader.ensureDir(new java.io.File(ContextHolder.appContext.getApplicationInfo().dataDir,
                    UCInternalDexLoader.DEX_LOCK_DIR_PATH));
        }
    }

    public void load(final DexLoadCallback callback, final int dexId) {
        final UCInternalDex dex = DexRegistry.dexes.get(dexId);
        executor.execute(() -> {
            boolean loaded = dex != null && UCInternalDexLoader.loadSync(ContextHolder.appContext, dex)
                    == UCInternalDexLoader.LOAD_DEX_STATE_SUCCESSED;
            mainHandler.post(() -> callback.onLoaded(loaded));
        });
    }
}
