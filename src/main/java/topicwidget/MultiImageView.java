package topicwidget;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import ij.ResUtils;

/** Three thumbnails in a row whose last cell shows how many more there are (the card builds the row). */
public class MultiImageView extends ThumbnailGroupView {
    public TextView countText;

    public MultiImageView(Context context) {
        super(context);
    }

    @Override
    public void refreshTheme() {
        super.refreshTheme();
        countText.setTextColor(ResUtils.themedColor(Color.WHITE));
        countText.setBackgroundColor(ResUtils.themedColor(0x80000000));
    }
}
