package dispatch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import mainframe.MainFrameHolder;

import msgbus.MessageDispatcher;
import routing.IntentRouter;
import urlmsg.UrlMessage;
import urls.UrlUtils;

/**
 * Hands a launch intent to the part of the browser that handles it: a web address to view is
 * opened in the browser (message 1100); tp=UCM_OPEN_SEARCH_AND_URL_BAR opens the search or
 * address bar (windowType), holding the quick-search address or hot word;
 * tp=UCM_OPEN_QUICK_ACCESS_SETTING_WINDOW opens the quick access settings.
 */
public final class IntentDispatcher {
    private IntentDispatcher() {
    }

    public static boolean dispatch(Intent intent) {
        if (intent != null && IntentRouter.ACTION_INVOKE.equals(intent.getAction())
                && "UCM_OPEN_SEARCH_AND_URL_BAR".equals(intent.getStringExtra("tp"))) {
            Bundle request = new Bundle();
            request.putString("windowType", intent.getStringExtra("windowType"));
            String url = intent.getStringExtra("qsurl");
            request.putString("text", url != null ? url : intent.getStringExtra("qshotword"));
            MessageDispatcher.getInstance().send(Message.obtain(null, MainFrameHolder.MSG_OPEN_INPUT, request));
            return true;
        }
        if (intent != null && IntentRouter.ACTION_INVOKE.equals(intent.getAction())
                && "UCM_OPEN_QUICK_ACCESS_SETTING_WINDOW".equals(intent.getStringExtra("tp"))) {
            MessageDispatcher.getInstance().send(Message.obtain(null, MainFrameHolder.MSG_OPEN_QUICK_ACCESS));
            return true;
        }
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
