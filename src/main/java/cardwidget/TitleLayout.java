package cardwidget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import ij.ResUtils;

/**
 * Holds a card's title; a title already read shows in grey.
 */
public class TitleLayout extends LinearLayout {
    public TextView titleView;
    public boolean hasRead;

    public TitleLayout(Context context) {
        super(context);
    }

    public void onThemeChanged() {
        if (titleView != null) {
            titleView.setTextColor(ResUtils.getColor(hasRead ? "iflow_text_grey_color" : "iflow_text_color", null));
        }
    }
}
