package topicwidget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ij.ResUtils;
import uc.FavoriteIconView;

/**
 * The avatars of a topic's participants (up to maxCount of avatarViews, each avatarSize pixels)
 * with a "participated" label, over a divider. The card builds the row.
 */
public class AvatarRowView extends LinearLayout {
    public FavoriteIconView[] avatarViews;
    public int avatarSize;
    public int maxCount;
    public TextView participatedText;
    public View divider;

    public AvatarRowView(Context context) {
        super(context);
    }

    public void refreshTheme() {
        participatedText.setTextColor(ResUtils.getColor("iflow_text_grey_color", null));
        divider.setBackgroundColor(ResUtils.getColor("iflow_divider_line", null));
        for (FavoriteIconView avatar : avatarViews) {
            avatar.onThemeChanged();
        }
    }
}
