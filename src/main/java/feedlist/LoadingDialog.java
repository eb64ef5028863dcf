package feedlist;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ij.ResUtils;

/**
 * A small dialog with a turning icon and a message, shown while a feed pager waits for its
 * channel list. The pager shows it and starts the icon's turn; dismiss hides it.
 */
public class LoadingDialog {
    private final Context context;
    public Dialog dialog;
    public TextView messageView;
    public ImageView iconView;
    public RotateAnimation rotateAnimation;
    public boolean isShowing;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    /** Builds the dialog's views once. */
    public void init() {
        if (dialog != null) {
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        iconView.setImageDrawable(ResUtils.getDrawable("iflow_loading.png", null));
        layout.addView(iconView);
        messageView = new TextView(context);
        messageView.setTextColor(ResUtils.getColor("iflow_text_color", null));
        layout.addView(messageView);
        dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
    }

    public void dismiss() {
        if (iconView != null && iconView.getAnimation() != null) {
            iconView.getAnimation().cancel();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        isShowing = false;
    }
}
