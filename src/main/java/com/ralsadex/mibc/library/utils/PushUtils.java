package com.ralsadex.mibc.library.utils;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.FirebaseOptions;

public class PushUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * The options from the app's Firebase resources; null when it has none.
     */
    public static FirebaseOptions getFirebaseOptions(Context context) {
        return FirebaseOptions.fromResource(context);
    }

    /**
     * Push pages are ordinary web pages: scripts and DOM storage on.
     */
    public static void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
    }
}
