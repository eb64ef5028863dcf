package adlinks;

import android.os.Message;

import msgbus.MessageDispatcher;
import urlmsg.UrlMessage;

/**
 * Opens an ad's link in the browser (message 1100).
 */
public final class AdLinkOpener {
    private AdLinkOpener() {
    }

    public static void open(String url) {
        UrlMessage message = new UrlMessage();
        message.url = url;
        MessageDispatcher.getInstance().send(Message.obtain(null, 1100, message));
    }
}
