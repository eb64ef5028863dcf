package com.uc.browser.pushnotificationcenter.offlinepush;

import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import offlinechannel.BgChannelHandler;
import offlinechannel.OfflineChannelHandler;
import pushconfig.PushChannelConfig;

/**
 * Offline pushes (broadcast com.action.push.offline): one handler per channel of
 * PushChannelConfig, and the receiver that hands each push to its channel's handler.
 */
public final class PushOfflineController implements PushOfflineBroadcastReceiver.OfflineChannelRegistry {
    public final HashMap<String, OfflineChannelHandler> channelHandlers = new HashMap<>();

    public PushOfflineController(Context context) {
        for (Map.Entry<String, Integer> channel : PushChannelConfig.channelMap.entrySet()) {
            channelHandlers.put(channel.getKey(), new BgChannelHandler(channel.getValue()));
        }
        ContextCompat.registerReceiver(context, new PushOfflineBroadcastReceiver(this),
                new IntentFilter("com.action.push.offline"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
