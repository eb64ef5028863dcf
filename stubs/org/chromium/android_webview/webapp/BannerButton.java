// Stand-in for the web engine's add-to-home-screen banner button: a plain Button with day and night colours.
package org.chromium.android_webview.webapp;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

public class BannerButton extends Button {
    public boolean nightMode;

    public BannerButton(Context context) {
        super(context);
        setText("Add");
        updateColors();
    }

    public void updateColors() {
        setBackgroundColor(nightMode ? Color.rgb(0x33, 0x55, 0x88) : Color.rgb(0x1E, 0x88, 0xE5));
        setTextColor(nightMode ? Color.LTGRAY : Color.WHITE);
    }
}
