package widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A custom widget of the home page: a row of its items' texts; offset is how far a refresh
 * rotates the items.
 */
public class CustomWidgetView extends LinearLayout {
    public ArrayList items;
    public int offset;

    public CustomWidgetView(Context context) {
        super(context);
    }

    /** Shows the items in order; null shows none. */
    public void setItems(List list) {
        items = list == null ? null : new ArrayList(list);
        removeAllViews();
        if (items != null) {
            for (Object item : items) {
                TextView text = new TextView(getContext());
                text.setText(String.valueOf(item));
                addView(text);
            }
        }
    }
}
