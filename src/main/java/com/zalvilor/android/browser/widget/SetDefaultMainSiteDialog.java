package com.zalvilor.android.browser.widget;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The dialog in which the user types a home page of their own; the listener, if any, hears the
 * positive button.
 */
public class SetDefaultMainSiteDialog extends BrowserDialog {

    public SetDefaultMainSiteDialog(Context context, DialogInterface.OnClickListener positiveListener) {
        super(context);
        setOnPositiveClickListener(positiveListener);
    }
}
