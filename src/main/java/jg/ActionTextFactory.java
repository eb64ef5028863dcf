package jg;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The count label under an action icon of the vertical feed: small white text with a shadow, so
 * it reads over any picture.
 */
public final class ActionTextFactory {
    private ActionTextFactory() {
    }

    public static TextView createCountText(Context context) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine();
        text.setShadowLayer(2f, 0f, 1f, 0x80000000);
        return text;
    }
}
