// Stand-in for the web engine's add-to-home-screen banner: icon, title, site host, an accept button and a
// dismiss button, as plain Android views.
package org.chromium.android_webview.webapp;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BannerView extends FrameLayout {
    public final LinearLayout contentView;
    public final ImageView iconView;
    public final TextView urlText;
    public final BannerButton acceptButton;
    public final Button dismissButton;
    private final TextView titleText;

    public BannerView(Context context) {
        super(context);
        contentView = new LinearLayout(context);
        contentView.setGravity(Gravity.CENTER_VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);
        int icon = DimensionUtils.dpToPx(context, 40);
        iconView = new ImageView(context);
        iconView.setBackgroundColor(Color.rgb(0x90, 0xA4, 0xAE));
        contentView.addView(iconView, new LinearLayout.LayoutParams(icon, icon));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        titleText = new TextView(context);
        titleText.setTextColor(Color.BLACK);
        urlText = new TextView(context);
        urlText.setTextColor(Color.DKGRAY);
        texts.addView(titleText);
        texts.addView(urlText);
        contentView.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        acceptButton = new BannerButton(context);
        contentView.addView(acceptButton);
        dismissButton = new Button(context);
        dismissButton.setText("Close");
        contentView.addView(dismissButton);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }
}
