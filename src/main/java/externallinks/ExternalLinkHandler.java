package externallinks;

import android.content.Intent;
import android.net.Uri;

import com.uc.framework.uac.impl.ContextHolder;

/** Addresses that other apps show (mail, phone, intents): the system opens them. */
public final class ExternalLinkHandler {
    private ExternalLinkHandler() {
    }

    public static boolean isExternal(String url) {
        return url.startsWith("mailto:") || url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("intent:");
    }

    public static void open(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(ContextHolder.appContext.getPackageManager()) != null) {
            ContextHolder.appContext.startActivity(intent);
        }
    }
}
