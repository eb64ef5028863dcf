package intercept;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.uc.framework.uac.impl.ContextHolder;

import msgbus.MessageDispatcher;
import urlmsg.UrlMessage;

/**
 * Takes over app-store links that no installed app can open: they open in the browser as the
 * store's web page instead.
 */
public class StartActivityInterceptor {
    public boolean interceptStartActivity(Intent intent) {
        Uri data = intent.getData();
        if (data == null || !"market".equals(data.getScheme())) {
            return false;
        }
        if (intent.resolveActivity(ContextHolder.appContext.getPackageManager()) != null) {
            return false;
        }
        UrlMessage message = new UrlMessage();
        message.url = "https://play.google.com/store/apps/" + data.getHost()
                + (data.getEncodedQuery() != null ? "?" + data.getEncodedQuery() : "");
        MessageDispatcher.getInstance().send(Message.obtain(null, 1100, message));
        return true;
    }
}
