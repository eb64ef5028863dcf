package ue;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;

import ij.ResUtils;

/** The top bar of a gallery window: an icon at each end and the page index between them. */
public class TopBar extends LinearLayout {
    public final ImageView startIcon;
    public final TextView pageIndexView;
    public final ImageView endIcon;

    public TopBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(ResUtils.getColor("gallery_bar_bg_color", null));
        int size = (int) ResUtils.getDimension(R.dimen.toolbar_height);
        startIcon = new ImageView(context);
        startIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(startIcon, new LayoutParams(size, size));
        pageIndexView = new TextView(context);
        pageIndexView.setGravity(Gravity.CENTER);
        pageIndexView.setTextColor(ResUtils.getColor("default_white", null));
        addView(pageIndexView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        endIcon = new ImageView(context);
        endIcon.setImageResource(android.R.drawable.ic_menu_share);
        addView(endIcon, new LayoutParams(size, size));
    }
}
