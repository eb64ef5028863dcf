/*
 * A TextView that follows the app theme. It runs updateTextColor once when built and again on
 * every THEME_CHANGED notification, and it registers itself with the shared NotificationCenter in
 * its constructor. updateTextColor sets a color only when its resource name string is non-empty.
 */
package com.uc.ark.sdk.components.card.ui.widget.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import ij.ResUtils;
import q30.StringUtils2;
import notification.Notification2;
import notification.NotificationCenter;
import notification.NotificationListener;
import notification.NotificationType;

public class ATTextView extends TextView implements NotificationListener {
    public ATTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ATTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        updateTextColor();
        // Registration happens after the first color update, so the view has its starting color
        // before any theme change can reach it.
        NotificationCenter.getInstance().register(NotificationType.THEME_CHANGED, this);
    }

    public void updateTextColor() {
        String str = null;
        if (StringUtils2.isNotEmpty(str)) {
            setTextColor(ResUtils.getColor(str, null));
        }
    }

    @Override
    public final void onNotification(Notification2 notification) {
        // Only THEME_CHANGED triggers a color update; any other notification id delivered here is
        // ignored.
        if (NotificationType.THEME_CHANGED == notification.id) {
            updateTextColor();
        }
    }
}
