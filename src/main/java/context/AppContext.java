package context;

import android.content.Intent;
import android.net.Uri;

/**
 * What a launch intent asks of the browser: its action and the address it carries.
 */
public final class AppContext {
    public final String action;
    public final Uri data;

    private AppContext(String action, Uri data) {
        this.action = action;
        this.data = data;
    }

    public static AppContext resolve(Intent intent) {
        return intent == null ? new AppContext(null, null) : new AppContext(intent.getAction(), intent.getData());
    }
}
