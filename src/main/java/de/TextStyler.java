package de;

import android.content.Context;
import android.widget.TextView;

/**
 * Text helpers of the share screens.
 */
public final class TextStyler {
    public static void setText(Context context, int stringId, TextView view) {
        view.setText(context.getResources().getString(stringId));
    }
}
