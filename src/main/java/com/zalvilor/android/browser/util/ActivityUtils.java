package com.zalvilor.android.browser.util;

import android.content.Context;
import android.content.Intent;

import com.zalvilor.android.browser.R;

/**
 * Hands things to other apps.
 */
public class ActivityUtils {

    /** Lets the user pick an app to send the page's title and address with. */
    public static void shareUrl(Context context, String title, String url) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, url);
        Intent chooser = Intent.createChooser(send, context.getString(R.string.choosertitle_sharevia));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
