package externallinks;

import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;

import com.uc.framework.uac.impl.ContextHolder;

/** Addresses that other apps show (mail, phone, intents): the system opens them. */
public final class ExternalLinkHandler {
    private ExternalLinkHandler() {
    }

    public static boolean isExternal(String url) {
        return url.startsWith("mailto:") || url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("intent:");
    }

    public static void open(String url) {
        Intent intent;
        if (url.startsWith("intent:")) {
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                return;
            }
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(ContextHolder.appContext.getPackageManager()) != null) {
            ContextHolder.appContext.startActivity(intent);
        }
    }
}
