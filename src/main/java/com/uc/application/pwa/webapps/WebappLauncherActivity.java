/*
 * Launches an installed web app from a shortcut intent, or opens its URL as a normal page. If the
 * intent holds no parsable web app info, the raw URL extra is passed to PwaManager.openUrl.
 * Otherwise the web app shell starts only when a setting flag is on, a MAC extra is present, and
 * an HMAC-SHA256 of the URL under the key from MacKeyProvider matches that extra. Every other path
 * opens the URL normally, and the activity finishes itself in each branch.
 */
package com.uc.application.pwa.webapps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Base64;

import com.MelvaLor.main.UCMobile;
import com.MelvaLor.model.SettingFlags;
import com.uc.framework.ActivityEx;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;

import intentutil.IntentUtils;

import pwa.PwaManager;

import webapp.MacKeyProvider;
import webapp.WebappInfo;

public class WebappLauncherActivity extends ActivityEx {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        WebappInfo webappInfo = WebappInfo.parse(intent);
        if (webappInfo == null) {
            String webappUrl = IntentUtils.getStringExtra(intent, "com.uc.browser.webapp_url");
            PwaManager.getInstance();
            PwaManager.openUrl(this, webappUrl);
            finish();
            return;
        }
        Uri uri = webappInfo.uri;
        String url = uri.toString();
        String macExtra = IntentUtils.getStringExtra(intent, "com.uc.browser.webapp_mac");
        PwaManager.getInstance();
        // Both the flag and the MAC extra must be present; if either is missing, control drops to
        // the plain open at the end.
        if (SettingFlags.getIntValue(1, "pwa_webapp_enable_shell_switch") != 0 && macExtra != null) {
            byte[] expectedMac = Base64.decode(macExtra, 0);
            // Fetching the key may read from disk on the main thread, so disk reads are allowed
            // here and the old policy is restored in the finally block.
            StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
            byte[] computedMac = null;
            try {
                Mac mac = null;
                try {
                    // A null key or any GeneralSecurityException leaves mac null, so computedMac
                    // stays null and the URL opens as a plain page.
                    SecretKey secretKey = MacKeyProvider.getSecretKey(this);
                    if (secretKey != null) {
                        mac = Mac.getInstance("HmacSHA256");
                        mac.init(secretKey);
                    }
                } catch (GeneralSecurityException ignored) {
                    mac = null;
                }
                if (mac != null) {
                    // The MAC covers uri.toString() in the platform default charset, so the
                    // signing side must use the exact same string.
                    computedMac = mac.doFinal(url.getBytes());
                }
            } finally {
                StrictMode.setThreadPolicy(oldPolicy);
            }
            // Compare the computed HMAC of the URL with the supplied one in constant time
            if (computedMac == null || computedMac.length != expectedMac.length) {
                PwaManager.getInstance();
                PwaManager.openUrl(this, url);
            } else {
                // Every byte pair is XORed into diff, and any differing bit stays set; for example
                // 0x3A against 0x3B leaves 0x01, so the MAC is rejected.
                int diff = 0;
                for (int i = 0; i < computedMac.length; i++) {
                    diff |= computedMac[i] ^ expectedMac[i];
                }
                if (diff == 0) {
                    PwaManager.getInstance();
                    Intent launchIntent = new Intent(this, UCMobile.class);
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    launchIntent.setAction("com.MelvaLor.intent.action.INVOKE");
                    launchIntent.putExtra("", "UCM_OPEN_PWA_WEBAPP");
                    launchIntent.putExtra("policy", "UCM_CLOSE_BY_BACK");
                    launchIntent.putExtra("openurl", uri.toString());
                    launchIntent.putExtra("", "pwa_webapp");
                    // Copies the parsed web app info into the launch intent so UCMobile can open
                    // it in web app mode.
                    webappInfo.applyTo(launchIntent);
                    startActivity(launchIntent);
                } else {
                    PwaManager.getInstance();
                    PwaManager.openUrl(this, url);
                }
            }
        } else {
            PwaManager.getInstance();
            PwaManager.openUrl(this, url);
        }
        // Reached after every branch that had web app info, so this trampoline activity never
        // stays on screen.
        finish();
    }
}
