package dispatch;

import android.content.Intent;
import android.os.Message;

import msgbus.MessageDispatcher;
import urlmsg.UrlMessage;
import urls.UrlUtils;

/**
 * Hands a launch intent to the part of the browser that handles it: a web address to view is
 * opened in the browser (message 1100).
 */
public final class IntentDispatcher {
    private IntentDispatcher() {
    }

    public static boolean dispatch(Intent intent) {
        if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction())) {
            return false;
        }
        String url = intent.getDataString();
        if (!UrlUtils.isWebUrl(url)) {
            return false;
        }
        UrlMessage message = new UrlMessage();
        message.url = url;
        MessageDispatcher.getInstance().send(Message.obtain(null, 1100, message));
        return true;
    }
}
