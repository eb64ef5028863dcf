package gs;

import android.content.Context;
import android.graphics.Point;
import android.widget.TextView;

import com.mini.browser.R;

import java.util.ArrayList;

import m50.ContextMenuItem;

/**
 * A context menu: its entries (menuItems), one text view per entry (itemViews, made by
 * notifyDataSetChanged), and the point last touched, where it opens.
 */
public class ContextMenu {
    public Context context;
    public Point touchPoint;
    public int iconWidth;
    public int iconPadding;
    public int textPaddingLeft;
    public ArrayList menuItems;
    public ArrayList itemViews;

    @SuppressWarnings("unchecked")
    public void notifyDataSetChanged() {
        itemViews.clear();
        for (Object entry : menuItems) {
            TextView textView = new TextView(context);
            textView.setText(((ContextMenuItem) entry).text);
            textView.setTextColor(-1);
            textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shortcut_contextmenu_item_bg_selector));
            textView.setPadding(textPaddingLeft + iconWidth + iconPadding, iconPadding, textPaddingLeft, iconPadding);
            itemViews.add(textView);
        }
    }
}
