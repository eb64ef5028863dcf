package o9;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import bz.AppContext;

import com.dorrorex.u4_ui.home.ui.SessionActivity;

import compat.ContextHelper;

import oa.SkinManager;

/**
 * The look of the title bars and pressable controls of the share screens.
 */
public final class ViewHelper {
    /** Shows a press on a control; transparent otherwise. */
    public static Drawable backButtonBackground() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed},
                new ColorDrawable(SkinManager.SkinManagerHolder.instance.getColor("gray10")));
        background.addState(new int[0], new ColorDrawable(0));
        return background;
    }

    /** The title that goes back when tapped: title text colour and a back mark before it. */
    public static void styleBackButton(TextView title) {
        title.setTextColor(SkinManager.SkinManagerHolder.instance.getColor("darkgray"));
        Drawable back = title.getResources().getDrawable(com.mini.browser.R.drawable.swof_title_back);
        SkinManager.SkinManagerHolder.instance.tintDrawable(back);
        title.setCompoundDrawablesWithIntrinsicBounds(back, null, null, null);
    }

    /**
     * Opens the transfer records (SessionActivity) on the send or the receive tab; userBrowse when
     * the user only looks at them, no send having started.
     */
    public static void openPage(boolean userBrowse, boolean isSendTab) {
        Intent intent = new Intent(AppContext.context, SessionActivity.class);
        intent.setAction("action_open_transferring");
        intent.putExtra("isSendTab", isSendTab);
        intent.putExtra("userBrowse", userBrowse);
        ContextHelper.ActivityStarter.startActivity(AppContext.context, intent, null);
    }
}
