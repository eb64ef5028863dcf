package routing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Turns the app's own "invoke" intents into what they ask for: tp=UCM_OPENURL with an
 * "openurl" extra becomes a request to view that address.
 */
public final class IntentRouter {
    public static final String ACTION_INVOKE = "com.MelvaLor.intent.action.INVOKE";

    private IntentRouter() {
    }

    public static void route(Activity activity, Intent intent) {
        if (intent == null || !ACTION_INVOKE.equals(intent.getAction())) {
            return;
        }
        String url = intent.getStringExtra("openurl");
        if ("UCM_OPENURL".equals(intent.getStringExtra("tp")) && url != null && !url.isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
        }
    }
}
