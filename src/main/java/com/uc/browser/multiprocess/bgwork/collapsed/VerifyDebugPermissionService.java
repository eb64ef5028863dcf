/*
 * Reacts to connectivity-change broadcasts and starts a VerifyDebugTask on a worker thread. It
 * does so only when the user switch preference is on, the blocking remote flag is off, and the new
 * network is Wi-Fi whose extra info names the office network.
 */
package com.uc.browser.multiprocess.bgwork.collapsed;

import android.content.Intent;
import android.net.NetworkInfo;

import com.MelvaLor.model.SettingFlags;

import id0.BaseBgService;
import id0.BgMessage;
import id0.BgServiceContext;

import config.PrefsHelper;

import threading.ThreadManager;

import bgtasks.VerifyDebugTask;

public class VerifyDebugPermissionService extends BaseBgService
{
    public VerifyDebugPermissionService(final BgServiceContext host) {
        super(host);
    }
    
    @Override
    public final void onMessage(final BgMessage message) {
        final boolean enabled = PrefsHelper.getBoolean("ucd_tc_user_switch", true);
        // When the preference is off this returns before finishWork is reached.
        if (!enabled) {
            return;
        }
        switch (message.getCode()) {
            case 301: {
                final Intent intent = (Intent)message.getData().getParcelable("intent");
                if (intent == null || !"android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()) || SettingFlags.getBoolean("13D6F7D475C8CD09D879DD164778F9F5", false)) {
                    break;
                }
                final NetworkInfo networkInfo = (NetworkInfo)intent.getParcelableExtra("networkInfo");
                if (networkInfo != null && "WIFI".equals(networkInfo.getTypeName())) {
                    final String extraInfo = networkInfo.getExtraInfo();
                    // The extra info may hold the network name with or without surrounding quotes,
                    // so both forms are accepted.
                    if ("office-wifi".equals(extraInfo) || "\"office-wifi\"".equals(extraInfo)) {
                        ThreadManager.post(new VerifyDebugTask(this));
                        break;
                    }
                    break;
                }
                break;
            }
        }
        finishWork();
    }
}
