/*
 * Refreshes AppLinkManager data when a message of type 131072 and code 301 carries an intent. A
 * package being added, removed or replaced triggers refresh(true, true); any other intent action
 * triggers refresh(false, true).
 */
package com.uc.browser.multiprocess.bgwork.collapsed;

import android.content.Intent;
import android.net.Uri;

import applink.AppLinkManager;

import ipc.AbstractService;
import ipc.ServiceEnvironment;
import ipc.ServiceMessage;

import java.util.HashMap;

public class AppLinkSwitchService extends AbstractService {
    public AppLinkSwitchService(ServiceEnvironment env) {
        super(env);
    }

    @Override // ipc.AbstractService
    public final void handleMessage(ServiceMessage message) {
        // Messages of any other type or code have no effect.
        if (message.getType() == 131072) {
            short code = message.getCode();
            if (code == 301) {
                Intent intent = (Intent) message.getData().getParcelable("intent");
                // A message without an "intent" parcelable does nothing.
                if (intent != null) {
                    String action = intent.getAction();
                    // Only these three package actions pass true as the first refresh argument.
                    // The return keeps them from also reaching the false refresh below.
                    if ("android.intent.action.PACKAGE_ADDED".equals(action) || "android.intent.action.PACKAGE_REMOVED".equals(action) || "android.intent.action.PACKAGE_REPLACED".equals(action)) {
                        HashMap<String, Uri> hashMap = AppLinkManager.uriMap;
                        AppLinkManager.Holder.getInstance().refresh(true, true);
                        return;
                    }
                    HashMap<String, Uri> hashMap2 = AppLinkManager.uriMap;
                    AppLinkManager.Holder.getInstance().refresh(false, true);
                }
            }
        }
    }
}
