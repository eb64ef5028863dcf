/*
 * Routes background messages to the OfflinePushCenter instance. Messages whose what is not 65536
 * carry alarms (302) and broadcasts (301). Messages with 65536 carry push click (412), cancel
 * (413) and receive (404) events.
 */
package com.uc.browser.multiprocess.bgwork.collapsed;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import platform.FeatureFlags;

import com.uc.processmodel.residentservices.ResidentAlarmService;

import dn.OfflinePushCenter;
import dn.OfflineScreenCheck;

import id0.BaseBgService;
import id0.BgMessage;
import id0.BgServiceContext;

import dispatch.EventDispatcher;

public class OfflinePushService extends BaseBgService {
    public OfflinePushService(BgServiceContext sc) {
        super(sc);
    }

    @Override
    public final void onMessage(BgMessage msg) {
        // Any what other than 65536 takes this branch.
        if (msg.getWhat() != 65536) {
            switch (msg.getCode()) {
                case 302: {
                    ResidentAlarmService.AlarmRequest request = (ResidentAlarmService.AlarmRequest) msg.getData().getSerializable("params");
                    if (request != null) {
                        short requestCode = request.requestCode;
                        // Only request codes 224 to 239 inclusive (16 codes) reach the center,
                        // with the "extras" bundle passed as read.
                        if (requestCode >= 224 && requestCode <= 239) {
                            Bundle extras = msg.getData().getBundle("extras");
                            OfflinePushCenter.Holder.get().onAlarmTriggered(extras);
                        }
                    }
                    break;
                }

                case 301: {
                    Intent intent = (Intent) msg.getData().getParcelable("intent");
                    if (intent != null) {
                        OfflinePushCenter manager = OfflinePushCenter.Holder.get();
                        String action = intent.getAction();
                        // Screen-on and user-present events schedule an OfflineScreenCheck on
                        // dispatcher 2. It is delayed 1000 ms while the keyguard is locked and
                        // runs at once otherwise. Without keyguard support, locked stays false and
                        // there is no delay.
                        if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
                            Context context = manager.context;
                            boolean locked = false;
                            if (FeatureFlags.supportsKeyguard(context)) {
                                KeyguardManager km = (KeyguardManager) context.getSystemService("keyguard");
                                locked = km.isKeyguardLocked();
                            }
                            EventDispatcher.postDelayed(2, new OfflineScreenCheck(manager), locked ? 1000L : 0L);
                        }
                    }
                    break;
                }
            }
        } else {
            switch (msg.getCode()) {
                case 412: {
                    Bundle payload = msg.getData();
                    // Click and cancel skip a null payload, while 404 passes the payload on even
                    // when it is null.
                    if (payload != null) {
                        OfflinePushCenter.Holder.get().onPushClicked(payload);
                    }
                    break;
                }

                case 413: {
                    Bundle payload = msg.getData();
                    if (payload != null) {
                        OfflinePushCenter.Holder.get().onPushCancelled(payload);
                    }
                    break;
                }

                case 404: {
                    Bundle payload = msg.getData();
                    OfflinePushCenter.Holder.get().onPushReceived(payload);
                    break;
                }
            }
        }
    }
}
