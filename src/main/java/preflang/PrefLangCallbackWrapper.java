package preflang;

import com.uc.module.iflow.business.littlelang.PrefLangConfig;

import controller.PrefLangCallback;

/**
 * Hands the config that the preferred-language request answered to the manager for the callback.
 */
public class PrefLangCallbackWrapper {
    private final PrefLangManager manager;
    private final PrefLangCallback callback;

    public PrefLangCallbackWrapper(PrefLangManager manager, PrefLangCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public void onResult(PrefLangConfig config) {
        manager.onRequestResult(config, callback);
    }
}
