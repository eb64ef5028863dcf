package bgmsg;

import android.content.Intent;

import com.uc.framework.uac.impl.ContextHolder;

import errors.ErrorReporter;

import id0.BgMessage;

/**
 * Sends messages to the background process: its host service is started with the message, which
 * it hands to its modules.
 */
public final class BgMessageDispatcher {
    private static final BgMessageDispatcher sInstance = new BgMessageDispatcher();

    public static BgMessageDispatcher getInstance() {
        return sInstance;
    }

    public void send(BgMessage message) {
        Intent intent = new Intent(ContextHolder.appContext, message.getHost());
        intent.putExtra("startMessege", message.toMessage());
        try {
            ContextHolder.appContext.startService(intent);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
