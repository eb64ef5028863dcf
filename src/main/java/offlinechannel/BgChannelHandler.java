package offlinechannel;

import android.os.Bundle;

import bgmsg.BgMessageDispatcher;
import bgtask.BgTaskTargets;
import id0.BgMessage;

/**
 * Hands a channel's offline pushes to the offline push module of the background process, as app
 * message code (404: a push was received) carrying the payload.
 */
public final class BgChannelHandler implements OfflineChannelHandler {
    private final int code;

    public BgChannelHandler(int code) {
        this.code = code;
    }

    @Override
    public void handle(Bundle payload) {
        BgMessage message = BgMessage.obtain((short) code, payload, BgTaskTargets.Holder.TARGET);
        message.setTargetClass("com.uc.browser.multiprocess.bgwork.collapsed.OfflinePushService");
        BgMessageDispatcher.getInstance().send(message);
    }
}
