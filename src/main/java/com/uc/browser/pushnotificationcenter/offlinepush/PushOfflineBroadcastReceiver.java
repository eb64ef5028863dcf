/*
 * Routes offline-push broadcasts to per-channel handlers held by a PushOfflineController.
 * onReceive acts only on the "com.action.push.offline" action, reads "offline_channel" from the
 * extras, and passes the whole extras bundle to the matching handler.
 */
package com.uc.browser.pushnotificationcenter.offlinepush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import offlinechannel.OfflineChannelHandler;

import pushconfig.PushChannelConfig;

import java.util.HashMap;

public class PushOfflineBroadcastReceiver extends BroadcastReceiver {

    public interface OfflineChannelRegistry {
    }

    private OfflineChannelRegistry registry;

    /**
     * The controller is stored under the interface type and cast back in onReceive; the cast holds
     * because this constructor accepts only a PushOfflineController.
     */
    public PushOfflineBroadcastReceiver(@NonNull PushOfflineController registry) {
        this.registry = registry;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.action.push.offline".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            PushOfflineController controller = (PushOfflineController) registry;
            if (extras != null) {
                HashMap<String, Integer> channelMap = PushChannelConfig.channelMap;
                String channel = extras.getString("offline_channel");
                OfflineChannelHandler handler;
                // An empty channel name, or a name whose lookup gives null, drops the broadcast
                // silently.
                if (TextUtils.isEmpty(channel)) {
                    handler = null;
                } else {
                    handler = controller.channelHandlers.get(channel);
                }
                if (handler != null) {
                    handler.handle(extras);
                }
            }
        }
    }
}
