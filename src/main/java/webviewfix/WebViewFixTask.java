package webviewfix;

import android.webkit.WebSettings;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * Loads the system web view once in the background (type 0), so that the first page does not
 * wait for it on the main thread.
 */
public class WebViewFixTask implements Runnable {
    private final int type;

    public WebViewFixTask(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 0) {
            try {
                WebSettings.getDefaultUserAgent(ContextHolder.appContext);
            } catch (RuntimeException ignored) {
            }
        }
    }
}
