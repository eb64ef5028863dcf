package widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import h30.DimenUtils;
import ij.ResUtils;

/**
 * A like count on a dark pill over a card's cover, with its paddings set by the card.
 */
public class LikeCountView extends TextView {
    public int likePaddingLeft;
    public int likePaddingTop;
    public int likePaddingRight;

    public LikeCountView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine();
        setTextSize(0, DimenUtils.dpToPx(11));
    }

    /** Applies the paddings and the colours of the current theme. */
    public void applyStyle() {
        setPadding(likePaddingLeft, likePaddingTop, likePaddingRight, likePaddingTop);
        setTextColor(ResUtils.getColor("default_white", null));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DimenUtils.dpToPx(10));
        background.setColor(ResUtils.getColor("uc_show_card_mask", null));
        setBackground(background);
    }
}
