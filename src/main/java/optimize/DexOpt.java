package optimize;

import android.content.Context;

import dexinfo.DexInfoManager;

/**
 * Once the first screen is up, reads the internal dex information in the background.
 */
public class DexOpt extends OptTask {
    public DexOpt(String key) {
        super(key, 3);
    }

    @Override
    public void apply(final Context context) {
        new Thread(() -> {
            synchronized (DexInfoManager.class) {
                if (!DexInfoManager.isInitialized) {
                    DexInfoManager.initSuccess = DexInfoManager.init(context);
                    DexInfoManager.isInitialized = true;
                }
            }
        }, "DexOpt").start();
    }
}
