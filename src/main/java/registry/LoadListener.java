package registry;

import com.uc.browser.internaldex.UCInternalDexLoader;

/**
 * Told whether an asynchronous dex load succeeded.
 */
public interface LoadListener extends UCInternalDexLoader.LoadCallback {
    void onResult(boolean loaded);
}
